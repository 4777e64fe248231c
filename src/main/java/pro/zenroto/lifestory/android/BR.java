/*
 * Integer ids, one per bindable property name, used as keys when a data-binding layout or
 * observable model refers to a property by number rather than by string. Only constants are
 * declared; the class has no behaviour.
 */
package pro.zenroto.lifestory.android;

/**
 * Entries are sorted by name, and each value is the entry's rank in that order. The numbers run
 * densely from 0 to 75 with no gaps or repeats, so 76 ids exist in all. Callers should name the
 * constant rather than hard-code the number, because the number is only a position in this sorted
 * list.
 */
public class BR {
  /**
   * In the data-binding library, id 0 means "every property", so notifying with _all refreshes all
   * bindings of an object at once.
   */
  public static final int _all = 0;

  public static final int addFriendsClick = 1;

  public static final int addition = 2;

  public static final int ageFrom = 3;

  public static final int ageTo = 4;

  public static final int album = 5;

  public static final int avaClick = 6;

  public static final int avatar = 7;

  public static final int blog = 8;

  public static final int callee = 9;

  public static final int chat = 10;

  public static final int city = 11;

  public static final int cityNameForText = 12;

  public static final int click = 13;

  public static final int comment = 14;

  public static final int commentsCount = 15;

  public static final int compatibilityFrom = 16;

  public static final int compatibilityTo = 17;

  public static final int count = 18;

  public static final int credits = 19;

  public static final int description = 20;

  public static final int descriptions = 21;

  public static final int distance = 22;

  public static final int endedVisible = 23;

  public static final int event = 24;

  public static final int eventsFilter = 25;

  public static final int feed = 26;

  public static final int film = 27;

  public static final int filter = 28;

  public static final int filterClick = 29;

  public static final int followLocation = 30;

  public static final int fromList = 31;

  public static final int fullAdditionOrdered = 32;

  public static final int gender = 33;

  public static final int genderFemaleButtonActive = 34;

  public static final int genderMaleButtonActive = 35;

  public static final int gift = 36;

  public static final int goClick = 37;

  public static final int imageClick = 38;

  public static final int image_url = 39;

  public static final int index = 40;

  public static final int interestSet = 41;

  public static final int invitation = 42;

  /**
   * This is a separate key from invitation at 42. Each name gets its own id, even when two names
   * are close in spelling.
   */
  public static final int invition = 43;

  public static final int isAdvanсedSearch = 44;

  public static final int isNewPost = 45;

  public static final int isSticker = 46;

  public static final int item = 47;

  public static final int message = 48;

  public static final int networkError = 49;

  public static final int object = 50;

  public static final int online = 51;

  public static final int order = 52;

  public static final int parameter = 53;

  public static final int participants = 54;

  public static final int placeName = 55;

  public static final int present = 56;

  public static final int question = 57;

  public static final int request = 58;

  public static final int result = 59;

  public static final int selectedDate = 60;

  public static final int selfId = 61;

  public static final int showClick = 62;

  public static final int showDate = 63;

  public static final int show_menu_icon = 64;

  public static final int size = 65;

  public static final int state = 66;

  public static final int status = 67;

  public static final int sticker = 68;

  public static final int tail = 69;

  public static final int typeAdditions = 70;

  public static final int user = 71;

  public static final int viewOnMap = 72;

  public static final int visAVis = 73;

  public static final int visibleOptions = 74;

  /**
   * This is the highest id. A new value placed after it would be 76.
   */
  public static final int white = 75;
}
