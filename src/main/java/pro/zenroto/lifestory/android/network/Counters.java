/*
 * Groups per-section counts as nullable Integers, so a section with no value stays null rather
 * than zero.
 */
package pro.zenroto.lifestory.android.network;

public class Counters {
    public Integer events;
    public Integer chats;
    public Integer friends;
    public Integer relations;
    public Integer credits;
    public Integer feed;

}
