/*
 * Base class for preference holders that read their values lazily from a backing store, plus a
 * nested AES helper that turns strings into Base64 ciphertext and back. Subclasses override load
 * to read their values, then call super.load to set the loaded flag. setDirty clears that flag so
 * the next load reads the store again. Each instance builds its own encoder once, and its key
 * comes from a JVM system property read when the nested class is initialised.
 */
package com.pelladex.sputtering.data.pub;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.SecretKeySpec;

import org.osgi.service.prefs.BackingStoreException;

public abstract class APreferences {

	/**
	 * Only load sets this and only setDirty (or a subclass) clears it; subclasses test it to skip
	 * reading the store again.
	 */
	protected boolean loaded = false;
	protected final AESenc encoder = new AESenc();
	
	public void setDirty() {
		this.loaded = false;
	}

	public abstract void save() throws BackingStoreException;
	
	protected void load() {
		loaded = true;
	}
	
	protected static class AESenc {
		private static final String ALGO = "AES";
		// The key is the setting pelladex.preferences.key (16, 24 or 32 bytes), which the start passes.
		private static final byte[] keyValue = System.getProperty("pelladex.preferences.key", "").getBytes(StandardCharsets.UTF_8);
		private final Key key;
		private final Cipher encCipher;
		private final Cipher decCipher;
		
		/**
		 * Both ciphers are initialised here, once, with the same key. A key of the wrong length
		 * therefore fails as a RuntimeException when the object is built, not on first use.
		 */
		public AESenc() {
			this.key = generateKey();
			try {
				this.encCipher = Cipher.getInstance(ALGO);
				this.encCipher.init(Cipher.ENCRYPT_MODE, this.key);
				
				this.decCipher = Cipher.getInstance(ALGO);
				this.decCipher.init(Cipher.DECRYPT_MODE, this.key);
			} catch (Exception e) {
				e.printStackTrace();
				throw new RuntimeException(e);
			}
		}
	
	    public String encrypt(String data) {
	        if (data == null) return null;
	        try {
	            // doFinal resets the cipher to its initialised state, which lets this one instance
	            // serve every call. Bytes use the platform default charset, the same one decrypt
	            // uses.
	            return Base64.getEncoder().encodeToString(this.encCipher.doFinal(data.getBytes()));
	        } catch (IllegalBlockSizeException | BadPaddingException e) {
	            e.printStackTrace();
	            throw new RuntimeException(e);
	        }
	    }

	    public String decrypt(String encryptedData) {
	        if (encryptedData == null) return null;
	        try {
	            // Reverses encrypt: Base64 decode, then decrypt, then build a string with the
	            // platform default charset. Padding or block-size failures are rethrown unchecked.
	            return new String(this.decCipher.doFinal(Base64.getDecoder().decode(encryptedData)));
	        } catch (IllegalBlockSizeException | BadPaddingException e) {
	            e.printStackTrace();
	            throw new RuntimeException(e);
	        }
	    }

	    private Key generateKey() {
	        return new SecretKeySpec(keyValue, ALGO);
	    }
	}
}
