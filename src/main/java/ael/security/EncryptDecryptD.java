/*
 * Encrypts and decrypts strings through EncryptDecryptDB, passing the key and value held in
 * CommonValues. Each method prints any failure and returns null instead of throwing.
 */
package ael.security;

import Encrption.EncryptDecryptDB;

import ael.security.datasource.CommonValues;

public class EncryptDecryptD {
    public static String encrypt(String Data) {
        String encryptedValue = null;
        try {
            encryptedValue = EncryptDecryptDB.encrypt(Data,CommonValues.key,CommonValues.value);
        } catch (Exception ex) {
            // The exception is swallowed here, so callers must be ready for a null result rather
            // than an exception.
            ex.printStackTrace();
        }
        return encryptedValue;
    }

    public static String decrypt(String encryptedData){
        String decryptedValue = null;
        try {
            decryptedValue= EncryptDecryptDB.decrypt(encryptedData,CommonValues.key,CommonValues.value);
        }  catch (Exception ex) {
            ex.printStackTrace();
        }
        return decryptedValue;
    }
}
