/*
 * Encrypts and decrypts whole files with an AES key derived from a password. encrypt writes a
 * fresh random salt and IV at the head of the output, followed by the ciphertext. decrypt reads
 * those 32 bytes back and rebuilds the same key, so both sides depend on the same length,
 * iteration and key-size constants.
 */
package com.pelvavex.android.pelvavex.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 用口令加密、解密文件：AES/CBC，密钥由口令经 PBKDF2 导出；
 * 密文文件开头依次是 16 字节盐和 16 字节 IV
 */
public class CipherUtil {
    private static final int SALT_LENGTH = 16;
    private static final int IV_LENGTH = 16;
    /**
     * This is the PBKDF2 round count; changing it, or either length above, makes files written
     * before the change undecryptable.
     */
    private static final int ITERATIONS = 1000;

    public void encrypt(String srcFile, String destFile, String pwd) throws IOException, GeneralSecurityException {
        SecureRandom random = new SecureRandom();
        byte[] salt = new byte[SALT_LENGTH];
        byte[] iv = new byte[IV_LENGTH];
        random.nextBytes(salt);
        random.nextBytes(iv);
        Cipher cipher = cipher(Cipher.ENCRYPT_MODE, pwd, salt, iv);
        InputStream in = new FileInputStream(srcFile);
        OutputStream out = new FileOutputStream(destFile);
        try {
            // Salt and IV are written in plain form before the cipher stream, in the order decrypt
            // reads them.
            out.write(salt);
            out.write(iv);
            // copy closes the CipherOutputStream, which writes the final padded block and closes
            // the file stream; without that close the output would lack its last block.
            copy(in, new CipherOutputStream(out, cipher));
        } finally {
            in.close();
        }
    }

    public void decrypt(String srcFile, String destFile, String pwd) throws IOException, GeneralSecurityException {
        InputStream in = new FileInputStream(srcFile);
        try {
            byte[] salt = readFully(in, SALT_LENGTH);
            byte[] iv = readFully(in, IV_LENGTH);
            Cipher cipher = cipher(Cipher.DECRYPT_MODE, pwd, salt, iv);
            copy(new CipherInputStream(in, cipher), new FileOutputStream(new File(destFile)));
        } finally {
            in.close();
        }
    }

    private static Cipher cipher(int mode, String pwd, byte[] salt, byte[] iv) throws GeneralSecurityException {
        // Derives a 128-bit key, so AES runs with a 16-byte key.
        PBEKeySpec spec = new PBEKeySpec(pwd.toCharArray(), salt, ITERATIONS, 128);
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher;
    }

    private static byte[] readFully(InputStream in, int length) throws IOException {
        byte[] data = new byte[length];
        int off = 0;
        while (off < length) {
            // read may return fewer bytes than asked for, so the loop runs until the header part
            // is full; reaching end of stream first means the file is shorter than the 32-byte
            // header.
            int n = in.read(data, off, length - off);
            if (n < 0) {
                throw new IOException("file too short");
            }
            off += n;
        }
        return data;
    }

    // 复制后关闭输出流（加密时写出最后一块）
    private static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            out.close();
        }
    }
}
