package pro.zenroto.lifestory.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "pro.zenroto.lifestory.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "serverProd";
  public static final int VERSION_CODE = 152;
  public static final String VERSION_NAME = "1.0.152";
  public static final String API_ENDPOINT = "http://backend.example/v1/";
  public static final long REQUEST_TIMEOUT = 50L;
  public static final String WEB_SOCKET_ENDPOINT = "ws://backend.example";
  public static final String SERVER_ENDPOINT	 = "http://site.example/";
  public static final String OFERTA_URL= "http://site.example/oferta.html";
  public static final String CONDITIONS_URL= "http://site.example/conditions.html";
  public static final boolean DB_LOGS = false;
}
