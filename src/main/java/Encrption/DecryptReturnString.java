/*
 * Decrypts a file with a block cipher in CBC mode without padding, using the bytes of the key
 * string and the IV string. The decrypted text is read as hex digits, turned into bytes and kept
 * both as raw bytes and as a UTF-8 string for the two getters. The constructor first drops any
 * "#fragment" from an html path and then decrypts at once. If any step fails, the error is printed
 * and both outputs stay null.
 */
package Encrption;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/*
 * To decrypt .html Encrypted file.
 * 
 */
public class DecryptReturnString 
{
	private String output,filename,key;
	private byte[] bytes;
	
	/**
	 * @param infile - Encrypted file path. 
	 * @param decryptKey - key used for decryption.
	 * @param key - algorithm is used for encryption
	 * @param iv - initialization vector
	 */
	public DecryptReturnString(String infile,String decryptKey,String key,String iv)
    { 
		try
		{
			this.key 			= decryptKey;
			
			// Only the part before the first '#' is kept, so "ch1.xhtml#sec2" reads the file
			// "ch1.xhtml".
			if(infile.contains(".html#")||infile.contains(".htm#")||infile.contains(".xhtml#"))
			{
				int pos 				= infile.indexOf("#");
				String fileName 		= infile.substring(0, pos);
				filename = fileName;
				
			}
			else
			{
				filename = infile;
			}
			
			decryptFile(key, iv);
			
			
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		} 
    }
	
	/**
	 * @param key - algorithm name is used for encryption
	 * @param iv - initialization vector
	 */
	private void decryptFile(String key,String iv)
    {
        FileInputStream fis = null;
        try
        {
        	// getBytes() uses the platform default charset, and the resulting length must be a key
        	// size that the named algorithm accepts.
        	SecretKeySpec aesKeySpec 	= new SecretKeySpec(this.key.getBytes(), key);
        	Cipher ciPher 				=  Cipher.getInstance(key+"/CBC/NoPadding");
        	IvParameterSpec ivspec 		= new IvParameterSpec(iv.getBytes());
        	ciPher.init(Cipher.DECRYPT_MODE, aesKeySpec,ivspec);
        	fis 		= new FileInputStream(new File(filename));
        	ByteArrayOutputStream stream= new ByteArrayOutputStream();
        	
        	byte[] buffer_bytes 		= new byte[2048];
        	int bytesRead=0;
        	// Each chunk that is read goes through update, and doFinal adds what is left. Without
        	// padding, the file length must be a multiple of the cipher block size.
        	while ((bytesRead = fis.read(buffer_bytes)) != -1) 
        	{
        		stream.write(ciPher.update(buffer_bytes, 0, bytesRead));
        	}
        	stream.write(ciPher.doFinal());
        	stream.flush();
        	
        	fis.close();
        	// decrypted content is a hex string, convert it to bytes
        	byte[] decrypted_bytes = changeHexDecimal(stream.toString().trim());
        	this.bytes = decrypted_bytes;
        	this.output = new String(decrypted_bytes, "UTF-8");
        	System.gc();
        }
        catch(Exception e) 
        {
        	// On any failure, output and bytes are left unassigned, so both getters return null.
        	System.out.println(e.toString());
        }
        finally
        {
        	if (fis != null)
        	{
        		try { fis.close(); } catch (IOException ignored) { }
        	}
        }
    }
	
	private byte[] changeHexDecimal(String s)
	{
		// Each pair of hex digits becomes one byte: "4a6f" gives len 2 and the bytes 0x4a, 0x6f.
		// An odd trailing character is dropped, and a non-hex pair throws NumberFormatException,
		// which decryptFile catches.
		int len = s.length()/2;
		byte[] result = new byte[len];
		for(int i =0,j=0; i<len;i++,j++)
		{
			int a = Integer.parseInt(s.substring(j*2,(j*2)+2),16);
			result[i] = (byte) a;
		}
		return result;
	}
	public String getOutputString()
    {
    	return this.output;
    }
	
	public byte[] getOutputByte()
    {
    	return this.bytes;
    }
}
