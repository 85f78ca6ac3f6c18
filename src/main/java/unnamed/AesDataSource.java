/*
 * Decrypts an upstream media source on the fly with AES in CBC mode with PKCS7 padding, wherever
 * an ExoPlayer DataSource is expected. open builds and initialises a new Cipher from the stored
 * key and IV, wraps the upstream in a DataSourceInputStream and then a CipherInputStream, and
 * opens the upstream. read pulls plaintext through that stream, and close drops it and closes the
 * upstream. URI, response headers and transfer listeners go straight to the upstream. open must
 * come before read, because read needs the stream that open creates.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceInputStream;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesDataSource implements DataSource {

    public final DataSource upstream;
    public final byte[] secretKey;
    public final byte[] iv;

    /**
     * Set by open and set back to null by close; close uses it to decide whether the upstream
     * still has to be closed.
     */
    @Nullable public CipherInputStream cipherInputStream;

    public AesDataSource(DataSource upstream, byte[] secretKey, byte[] iv) {
        this.upstream = upstream;
        this.secretKey = secretKey;
        this.iv = iv;
    }

    @Override
    public final void addTransferListener(TransferListener transferListener) {
        Preconditions.requireNonNull(transferListener);
        upstream.addTransferListener(transferListener);
    }

    @Override
    @Nullable
    public final Uri getUri() {
        return upstream.getUri();
    }

    @Override
    public final Map<String, List<String>> getResponseHeaders() {
        return upstream.getResponseHeaders();
    }

    /**
     * Returns C.LENGTH_UNSET because the plaintext length is not known in advance: PKCS7 padding
     * makes it differ from the ciphertext length the upstream would report.
     */
    @Override
    public final long open(DataSpec dataSpec) throws IOException {
        // A missing algorithm or padding is wrapped in an unchecked exception, because open may
        // only throw IOException.
        Cipher cipher;
        try {
            cipher = createCipher();
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new RuntimeException(e);
        }
        SecretKeySpec keySpec = new SecretKeySpec(secretKey, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        try {
            // Each open makes a new cipher in decrypt mode, so every open starts the CBC chain
            // again from the stored IV.
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        } catch (InvalidKeyException | InvalidAlgorithmParameterException e) {
            throw new RuntimeException(e);
        }

        DataSourceInputStream inputStream = new DataSourceInputStream(upstream, dataSpec);
        cipherInputStream = new CipherInputStream(inputStream, cipher);
        // Opening here opens the upstream with dataSpec, so connection errors come from open and
        // not from the first read.
        inputStream.open();

        return C.LENGTH_UNSET;
    }

    @Override
    public final int read(byte[] buffer, int offset, int readLength) throws IOException {
        Preconditions.requireNonNull(cipherInputStream);
        int bytesRead = cipherInputStream.read(buffer, offset, readLength);
        // CipherInputStream signals the end with -1, which is mapped to C.RESULT_END_OF_INPUT as
        // the DataSource contract expects.
        return bytesRead < 0 ? C.RESULT_END_OF_INPUT : bytesRead;
    }

    @Override
    public void close() throws IOException {
        // The null check means a second close, or a close without an open, does not close the
        // upstream again.
        if (cipherInputStream != null) {
            cipherInputStream = null;
            upstream.close();
        }
    }

    /**
     * Overridable by subclasses to create the {@link Cipher}.
     */
    public Cipher createCipher() throws NoSuchPaddingException, NoSuchAlgorithmException {
        // Called once for each open; whatever transformation a subclass returns is still
        // initialised with the same key and IV in decrypt mode.
        return Cipher.getInstance("AES/CBC/PKCS7Padding");
    }

}
