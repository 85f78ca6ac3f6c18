/*
 * Single-method callback that receives a progress position as an int.
 */
package unnamed;

public interface ProgressListener {
    void onProgress(int pos);
}
