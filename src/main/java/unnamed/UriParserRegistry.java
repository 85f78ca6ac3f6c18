/*
 * Shared UriParser whose default list comes from DefaultExtractors and whose per-URI lookup is
 * delegated to UriParserDefaults, with this registry passed in.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public final class UriParserRegistry implements UriParser {

  public final static UriParserRegistry instance = new UriParserRegistry();

  @Override
  public final Extractor[] getDefaultParsers() {
    return DefaultExtractors.getDefaultExtractors();
  }

  @Override
  public Extractor[] getParsersForUri(Uri uri, Map map) {
    return UriParserDefaults.getParsersForUri(this, uri, map);
  }
}
