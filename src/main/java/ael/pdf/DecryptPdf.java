/*
 * Checks the encryption data of an OPF file and, when a book id is present, decrypts the PDF at a
 * given path. The decrypted bytes and the PDF password are then exposed; getDecryptedPDF must run
 * before getOutputByte returns anything.
 */
package ael.pdf;

import Encrption.CheckEncryption;
import Encrption.DecryptReturnString;

import ael.security.datasource.CommonValues;

public class DecryptPdf {
	
	 private byte[] bytes;
	 private String opfFile;
	 private DecryptReturnString drs;
	 private CheckEncryption chkEncry;
	 
 public DecryptPdf( String opfF){
	 opfFile = opfF;
	 
	 chkEncry = new CheckEncryption(opfFile);  
	
 	}

 public void getDecryptedPDF(String url)
 {
 	// Decrypts only when the check yields a non-empty id. Otherwise bytes keeps its earlier value,
 	// which is null on a new object.
 	if(chkEncry.getAelId()!=null && chkEncry.getAelId().length()>0)
    {
     drs = new DecryptReturnString(url, chkEncry.getAelId() + "SALT_PLACEHOLDER", CommonValues.key,CommonValues.bKey); 
 	}
 	if(drs != null)
 		bytes = drs.getOutputByte();
 	}
 
 public String getPdfPassword(){
	return chkEncry.getPDFPassword();
 	 }
 
 public byte[] getOutputByte(){
	return bytes;
 	 }
 
 /**
  * After this call getPdfPassword throws a NullPointerException, because chkEncry is null.
  */
 public void dispose(){
 	drs = null;
 	chkEncry = null;
 	bytes = null;
 	 }
 
}
