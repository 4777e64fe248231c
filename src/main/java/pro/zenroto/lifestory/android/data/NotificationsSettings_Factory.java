/*
 * Dagger factory held in an enum constant; each get call still builds a new NotificationsSettings.
 */
package pro.zenroto.lifestory.android.data;

import dagger.internal.Factory;

public enum NotificationsSettings_Factory implements Factory<NotificationsSettings> {
  INSTANCE;

  @Override
  public NotificationsSettings get() {
    return new NotificationsSettings();
  }

  public static Factory<NotificationsSettings> create() {
    return INSTANCE;
  }
}
