/*
 * Extends SimpleDateFormat so that parse tries the full pattern first and then each shorter
 * pattern in turn from the same start, stopping at the first match. Formatting always uses the
 * full pattern.
 */
package pro.zenroto.lifestory.android.ensuring.serializing;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The server's date format: ISO 8601 in UTC with milliseconds, e.g. "2016-03-25T14:05:00.000Z".
 * Parsing also takes the same without milliseconds and a plain date ("2016-03-25").
 * Not thread safe, like any SimpleDateFormat.
 */
public class IsoDateFormat extends SimpleDateFormat {

	private static final String PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
	private static final String[] SHORTER_PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd"};

	public IsoDateFormat() {
		super(PATTERN, Locale.US);
		// Dates are formatted in UTC, which is what the literal 'Z' in the pattern claims.
		setTimeZone(TimeZone.getTimeZone("UTC"));
	}

	@Override
	public Date parse(String text, ParsePosition pos) {
		// The start is remembered so that each fallback can begin again from it.
		int start = pos.getIndex();
		Date date = super.parse(text, pos);
		for (int i = 0; date == null && i < SHORTER_PATTERNS.length; i++) {
			SimpleDateFormat format = new SimpleDateFormat(SHORTER_PATTERNS[i], Locale.US);
			// Fallbacks use this format's zone, so a plain date means midnight UTC.
			format.setTimeZone(getTimeZone());
			pos.setIndex(start);
			// A failed parse moves the error index, so both indexes are reset; e.g.
			// "2016-03-25T14:05:00Z" fails at the missing '.' and then matches the first shorter
			// pattern.
			pos.setErrorIndex(-1);
			date = format.parse(text, pos);
		}
		return date;
	}
}
