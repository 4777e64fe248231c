package dravedor.util;

/**
 * Interface provides constants for arguments, passed between fragments
 */
public interface FragmentsArgs {

    String BLOG_MESSAGE_ID = "blog_message_id";
    String BLOG_MESSAGE = "blog_message";
    /**
     * Key string is "comments_count", not matching the constant's name.
     */
    String COMMENTS_COUNT_UPDATED = "comments_count";
    String POSITION = "position";
}
