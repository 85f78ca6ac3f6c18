/*
 * Writes a Uri into the "output" intent extra and reads it back as a string.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.config.PictureMimeType;

public class IntentUriUtil {
   public static String getOutputPath(Intent intent) {
      Uri uri = (Uri)intent.getParcelableExtra("output");
      String path;
      if (uri == null) {
         path = "";
      } else if (PictureMimeType.isContent(uri.toString())) {
         path = uri.toString();
      } else {
         path = uri.getPath();
      }

      return path;
   }

   public static void putOutputUri(Intent intent, Uri uri) {
      intent.putExtra("output", uri);
   }
}
