/*
 * Holds the server's error reply: a message, the status code and a map of invalid fields to their
 * problems.
 */
package pro.zenroto.lifestory.android.network;

import java.util.Map;

public class ServerError {
    public String error;
    public int status;
    public Map<String, String> invalid;
}
