/*
 * Holds the data-binding adapters used by layouts, plus static helpers that format dates, prices,
 * basket labels and credit text. One private instance is built in the static initializer and gets
 * its Picasso and App injected there; every static method that needs either one reaches it through
 * that instance. Images load through Picasso with optional transforms. Percentage images are
 * cached as PNG files under the app cache directory and drawn on demand when the file is missing.
 * Price helpers take the first run of digits in a price string, so the same parsing drives
 * sorting, totals and labels.
 */
package pro.zenroto.lifestory.android.ensuring;

import android.content.res.Configuration;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.app.App;
import pro.zenroto.lifestory.android.ensuring.serializing.IsoDateFormat;
import pro.zenroto.lifestory.android.ensuring.serializing.StringMap;
import pro.zenroto.lifestory.android.network.Addition;
import pro.zenroto.lifestory.android.network.Order;
import pro.zenroto.lifestory.android.network.UserObject;

@SuppressWarnings("unused")
public class BindingHelper {

    /**
     * Created once, at class load; the static methods read picasso and app from it.
     */
    private static BindingHelper instance;

    @Inject
    Picasso picasso;

    @Inject
    App app;

    /**
     * Maps each ImageView to its pending Picasso Target. Picasso holds targets only weakly, so
     * this map keeps each target reachable until its callback runs. Weak keys let a discarded view
     * drop out of the map.
     */
    private Map<ImageView, Target> percentTasks;

    static {
        instance = new BindingHelper();
    }

    private BindingHelper() {

        // Fills picasso and app before any static adapter uses them.
        App.inject(this);
        percentTasks = new WeakHashMap<>();
    }

    /**
     * Установка marginRight через xml binding
     *
     * @param view  View, для изменения объекта LayoutParams ( marginRight )
     * @param value значение в px
     */
    @BindingAdapter("android:layout_marginRight")
    public static void setMarginRight(View view, float value) {
        // The cast requires parent layout params that support margins. The value is in pixels and
        // is rounded, so 7.6 becomes 8.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int px_marginRight = Math.round(value);
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, px_marginRight, layoutParams.bottomMargin);
        view.setLayoutParams(layoutParams);
    }

    @BindingAdapter("android:minHeight")
    public static void setLayoutHeight(View view, float value) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Unlike the margin adapter, this treats the value as dp and sets a fixed height: 48 at
        // density 2.0 gives 96 px.
        int height = Math.round(value * view.getResources().getDisplayMetrics().density);
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    @BindingAdapter("bind:textNotNull")
    public static void setTextNotNull(TextView textView, CharSequence text) {
        if (text == null) {
            textView.setText("");
        }
        textView.setText(text);
    }

    @BindingAdapter({"bind:imageUrl", "bind:placeholder"})
    public static void loadImage(ImageView view, String url, Drawable placeholder) {
        loadImage(view, url, placeholder, false);
    }

    @BindingAdapter({"bind:imageUrl", "bind:placeholder", "bind:circle"})
    public static void loadImage(ImageView view, String url, Drawable placeholder, boolean circle) {
        // An empty URL becomes null, because Picasso rejects an empty path but shows the
        // placeholder for null.
        if (url != null && url.equals("")) {
            url = null;
        }
        // fit() waits until the view is measured, and centerCrop then fills those bounds.
        RequestCreator creator = instance.picasso.load(url).placeholder(placeholder).fit().centerCrop();
        if (circle) {
            creator.transform(CircleTransform.instance());
        }
        creator.into(view);
    }

    @BindingAdapter({"bind:text", "bind:drawableSpan"})
    public static void setDrawableSpan(TextView view, String text, Drawable drawable) {

        if (drawable == null) {
            view.setText(text);
        } else {
            Spannable textSpan;

            // Two leading spaces: the image span covers the first one, and the second one
            // separates the icon from the text.
            textSpan = new SpannableString("  " + text);

            // An ImageSpan draws at the drawable's bounds, so they are set to its intrinsic size
            // first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            textSpan.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(textSpan);
        }
    }

    @BindingAdapter({"bind:text1", "bind:text2"})
    public static void setText1Bold(TextView view, String text1, String text2) {
        // With text1 "Anna" and text2 "25", indices 0..4 are bold and dark, and " 25" from 4 to
        // the end is drawn at 90% size.
        Spannable spannable = new SpannableString(text1 + " " + text2);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, text1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(instance.app.getResources().getColor(R.color.t_dark)), 0, text1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new RelativeSizeSpan(0.9f), text1.length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannable);
    }

    @BindingAdapter({"bind:color_span_text1", "bind:color_span_text2"})
    public static void setColorSpan(TextView view, String textToColor, String text) {
        // Only textToColor is colored; the slash and the second part keep the view's color, so in
        // "3/10" only "3" is tinted.
        Spannable spannable = new SpannableString(textToColor + "/" + text);
        spannable.setSpan(new ForegroundColorSpan(instance.app.getResources().getColor(R.color.olesa_amber)), 0, textToColor.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannable);
    }

    @BindingAdapter("bind:backgroundRes")
    public static void setBackgroundRes(View view, int resource) {
        view.setBackgroundResource(resource);
    }

    @BindingAdapter({"bind:imageUrl", "bind:placeholder", "bind:radius", "bind:color"})
    public static void loadImageRoundedCorner(ImageView view, String url, Drawable placeholder, int radius, int color) {
        if (url != null && url.equals("")) {
            url = null;
        }
        RequestCreator requestCreator = instance.picasso.load(url).placeholder(placeholder).fit().centerCrop();
        requestCreator.transform(new TopRoundedCornerTransform(view.getContext(), radius, color));
        requestCreator.into(view);
    }

    @BindingAdapter({"bind:width", "bind:height"})
    public static void setLayoutParams(View view, float width, float height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Zero leaves that dimension as it was, so it cannot set a size of 0. Other values are cut
        // to int pixels, which lets -1 (MATCH_PARENT) and -2 (WRAP_CONTENT) pass through.
        if (width != 0) {
            params.width = (int) width;
        }
        if (height != 0) {
            params.height = (int) height;
        }
        view.setLayoutParams(params);
    }

    /**
     * Apply a drawable to a {@link ImageView}.
     *
     * @param imageView ImageView to apply
     * @param drawable  drawable to apply
     */
    @BindingAdapter("android:src")
    public static void setSrc(ImageView imageView, Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    /**
     * Apply a drawable to a {@link ImageView}.
     *
     * @param imageView ImageView to apply
     * @param resId     Resource id to apply
     */
    @BindingAdapter("android:src")
    public static void setSrc(ImageView imageView, @DrawableRes int resId) {
        // Lets a binding pass a drawable resource id; the binder chooses the overload by the
        // expression's type.
        imageView.setImageResource(resId);
    }

    @BindingAdapter("bind:percentDrawable")
    public static void setPercentDrawable(final ImageView view, int percent) {
        // -1 means there is no value: a static placeholder background is set and no image work
        // starts.
        if (percent == -1) {
            view.setBackgroundResource(R.drawable.placeholder_white_circle);
        } else {
            // Cached bitmaps are stored here and named by percent and width; 40% on a 120 px wide
            // view gives p_40_a_120.
            File dir = new File(view.getContext().getCacheDir(), "percentage");
            if (!dir.exists()) {
                dir.mkdir();
            }
            final WeakReference<ImageView> viewReference = new WeakReference<>(view);
            // The width is known only after layout, so the load waits for the next pre-draw pass.
            final ViewTreeObserver vto = view.getViewTreeObserver();
            final int finalPercent = percent;
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {
                    // Removed first so the work runs once per binding and not on every frame.
                    view.getViewTreeObserver().removeOnPreDrawListener(this);

                    final int measuredWidth = view.getMeasuredWidth();
                    // Picasso first tries the cached file. A missing file ends in onBitmapFailed,
                    // which draws the bitmap and saves it for later binds.
                    Target target = new Target() {

                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            Easy.logI("Percentage loaded from", from);
                            // The weak reference stops a pending load from keeping the view alive.
                            ImageView imageView = viewReference.get();
                            if (imageView != null) {
                                BitmapDrawable bitmapDrawable = new BitmapDrawable(imageView.getResources(), bitmap);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    imageView.setBackground(bitmapDrawable);
                                } else {
                                    imageView.setBackgroundDrawable(bitmapDrawable);
                                }
                                // Removing the entry releases the target once it has delivered its
                                // bitmap.
                                instance.percentTasks.remove(imageView);
                            }
                        }

                        @Override
                        public void onBitmapFailed(Drawable errorDrawable) {
                            try {
                                ImageView imageView = viewReference.get();
                                if (imageView != null) {
                                    instance.percentTasks.remove(imageView);
                                    // No cached image: draw it and store it for the next load
                                    Bitmap bitmap = PercentageBitmapFactory.create(finalPercent, measuredWidth, view.getResources().getDimensionPixelSize(R.dimen.w_percentage));
                                    BitmapDrawable drawable = new BitmapDrawable(imageView.getResources(), bitmap);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        imageView.setBackground(drawable);
                                    } else {
                                        imageView.setBackgroundDrawable(drawable);
                                    }
                                    // Same name as the load path below, so the next bind with an
                                    // equal percent and width finds this file.
                                    File file = new File(dir, "p_" + finalPercent + "_a_" + measuredWidth);
                                    // PNG is lossless, so the quality value 100 is ignored.
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
                                }
                                Easy.logI("Percentage created");
                            } catch (Exception e) {
                                //ignore
                            }
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                        }
                    };
                    // Stored before the load starts, because Picasso keeps only a weak reference
                    // to the target.
                    instance.percentTasks.put(view, target);
                    instance.picasso.load(new File(dir, "p_" + finalPercent + "_a_" + measuredWidth)).into(target);
                    // Returning true lets the current frame draw.
                    return true;
                }
            });

        }
    }

    @BindingAdapter("android:drawableLeft")
    public static void setDrawableLeft(TextView view, Drawable drawable) {
        // Intrinsic bounds spare a setBounds call; the top, right and bottom compound drawables
        // are cleared.
        view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    @BindingAdapter("bind:visibility")
    public static void setVisibilityBind(View view, boolean visibility) {
        // false maps to GONE, so the view also stops taking layout space.
        view.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("android:visibility")
    public static void setVisibility(View view, boolean visibility) {
        view.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter({"android:text", "bind:format"})
    public static void setDateFormat(TextView view, Date date, String format) {
        if (date == null) {
            view.setText("");
        } else {
            // The pattern comes from the layout and names use the default locale; a null date
            // clears the text.
            view.setText(new SimpleDateFormat(format).format(date));
        }
    }

    @Deprecated
    public static String formatDate(Date date) {
        return new SimpleDateFormat("dd.MM HH:mm:ss").format(date);
    }

    @Deprecated
    public static String formatDateDMY(Date date) {
        return date == null ? "" : new SimpleDateFormat("dd MMMM yyyy").format(date);
    }


    public static String formatDateEDMY(Date date) {
        return date == null ? "" : new SimpleDateFormat("EEE, d MMMM yyyy").format(date);
    }

    @Deprecated
    public static String formatDate(Date date, String format) {
        return date == null ? "" : new SimpleDateFormat(format).format(date);
    }

    @Deprecated
    public static String formatDateHM(Date date) {
        return date == null ? "" : new SimpleDateFormat("HH:mm").format(date);
    }

    @Deprecated
    public static String getReadableDate(Date date, String at, String unknown) {
        // at is wrapped in single quotes so SimpleDateFormat prints it literally between the date
        // and the time.
        return date != null ? new SimpleDateFormat("d MMMM yyyy '" + at + "' HH:mm").format(date) : unknown;
    }

    @Deprecated
    public static String getReadableDate(Date date, String at, String unknown, boolean onlyDate) {
        return date != null ? new SimpleDateFormat(onlyDate ? "d MMMM yyyy" : "d MMMM yyyy '" + at + "' HH:mm").format(date) : unknown;
    }

    public static String getDurationDateH(Date dateBegin, Date dateEnd) {
        // Returns empty for a missing date or for an end before the begin.
        if (dateBegin == null || dateEnd == null || dateBegin.getTime() > dateEnd.getTime()) {
            return "";
        } else {
            int mSec = (int) (dateEnd.getTime() - dateBegin.getTime());
            // Converts milliseconds to hours, rounded to the nearest: 5,400,000 ms is 1.5 h, which
            // gives 2.
            int duration =  Math.round(mSec / 3600000f); // 1000 * 60 * 60;
            return "" + duration;
        }
    }

    /**
     * Convert to relative date
     *
     * @param date date
     * @return relative date
     */
    public static String relativeDate(Date date) {
        if (date == null) return "";

        // Both calendars use the local zone, so the day boundaries match the output format.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        Calendar now = Calendar.getInstance();
        SimpleDateFormat sdf;
        int daysAgo;
        // Picks the coarsest differing field. Another year shows the year; another month shows day
        // and month. Within the month, a one-day gap gives the yesterday label, the same day gives
        // the time only, and any other gap gives day and month. Because of this, the last day of
        // the previous month shows as day and month.
        if (cal.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            sdf = new SimpleDateFormat("d MMM yyyy");
        } else if (cal.get(Calendar.MONTH) != now.get(Calendar.MONTH)) {
            sdf = new SimpleDateFormat("d MMMM");
        } else if ((daysAgo = now.get(Calendar.DAY_OF_MONTH) - cal.get(Calendar.DAY_OF_MONTH)) == 1) {
            return instance.app.getString(R.string.yesterday);
        } else if (daysAgo == 0) {
            sdf = new SimpleDateFormat("HH:mm");
        } else {
            sdf = new SimpleDateFormat("d MMMM");
        }
        return sdf.format(date);
    }

    /**
     * Convert to relative date full
     *
     * @param date date
     * @return relative date
     */
    public static String relativeDateFull(Date date) {
        if (date == null) return "";

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        Calendar now = Calendar.getInstance();

        if (cal.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            return new SimpleDateFormat("d MMM yyyy HH:mm").format(date);
        } else {
            // Uses day of year, so yesterday is found across month ends within one year; day 60
            // now against day 59 gives 1.
            int daysAgo = now.get(Calendar.DAY_OF_YEAR) - cal.get(Calendar.DAY_OF_YEAR);
            // Time suffix added after the today and yesterday labels.
            String t = " " + new SimpleDateFormat("HH:mm").format(date);
            if (daysAgo == 1) {
                return instance.app.getString(R.string.yesterday) + t;
            } else if (daysAgo == 0) {
                return instance.app.getString(R.string.today) + t;
            } else {
                return new SimpleDateFormat("d MMMM HH:mm").format(date);
            }
        }
    }

    /**
     * Convert to relative date day
     *
     * @param date date
     * @return relative date day
     */
    public static String day(Date date) {
        if (date == null) return "";

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        Calendar now = Calendar.getInstance();
        SimpleDateFormat sdf;
        int daysAgo;
        // Same chain as relativeDate, but the same day returns the today label instead of a time.
        if (cal.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            sdf = new SimpleDateFormat("d MMM yyyy");
        } else if (cal.get(Calendar.MONTH) != now.get(Calendar.MONTH)) {
            sdf = new SimpleDateFormat("d MMMM");
        } else if ((daysAgo = now.get(Calendar.DAY_OF_MONTH) - cal.get(Calendar.DAY_OF_MONTH)) == 1) {
            return instance.app.getString(R.string.yesterday);
        } else if (daysAgo == 0) {
            return instance.app.getString(R.string.today);
        } else {
            sdf = new SimpleDateFormat("d MMMM");
        }
        return sdf.format(date);
    }

    @Deprecated
    public static String formatTime(Date date) {
        return new SimpleDateFormat("HH:mm").format(date);
    }

    @Deprecated
    @BindingAdapter("bind:profile")
    public static void getBirthDate(TextView view, StringMap profile) {
        if (profile == null) {
            view.setText("");
        } else {
            // Reads the ISO birth date and shows the age in whole years with the years label. A
            // null profile or a missing key clears the text. A parse error is only logged and
            // leaves the text as it was.
            String date = profile.get("birthDate");
            if (date == null) {
                view.setText("");
            } else {
                try {
                    Date day = new IsoDateFormat().parse(date);
                    view.setText(getDiffYears(day, new Date()) + " " + view.getResources().getString(R.string.years));
                } catch (ParseException e) {
                    LogS.v(e.getMessage());
                }
            }
        }
    }

    @BindingAdapter("bind:birthRelation")
    public static void setYearsAndRelation(TextView view, UserObject object) {
        // Cleared first because getBirthDate can leave the text unchanged. The length check then
        // adds a comma only after an age, so the relation label can also appear alone.
        view.setText("");
        if (object != null) {
            getBirthDate(view, object.profile);
            if (object.hasSlave()) {
                if(view.getText().length()>0){
                    view.append(", ");
                }
                view.append(view.getResources().getString(R.string.in_relation));
            }
        }
    }

    @BindingAdapter("android:paddingTop")
    public static void setPaddingTop(View view, float padding) {
        // The value is truncated to int pixels; the other paddings are kept.
        view.setPadding(view.getPaddingLeft(), (int) padding, view.getPaddingRight(), view.getPaddingBottom());
    }

    @BindingAdapter("android:textStyle")
    public static void setTextStyle(TextView textView, String style) {
        if (style != null) {
            // Only "normal" and "bold" are handled; any other value leaves the typeface as it is.
            switch (style) {
                case "normal":
                    textView.setTypeface(null, Typeface.NORMAL);
                    break;
                case "bold":
                    textView.setTypeface(null, Typeface.BOLD);
                    break;
            }
        }
    }

    @BindingAdapter("bind:textColor")
    public static void setTextColor(TextView textView, int color) {
        // color is a resource id resolved here, not an ARGB value.
        textView.setTextColor(textView.getResources().getColor(color));
    }

    private static int getDiffYears(Date f, Date l) {
        Calendar first = getCalendar(f);
        Calendar last = getCalendar(l);
        // Whole years from f to l. The year gap drops by one when l's month and day come before
        // f's: the 10th of month 6 against the 9th of month 6 ten years later gives 9.
        int diff = last.get(Calendar.YEAR) - first.get(Calendar.YEAR);
        if (first.get(Calendar.MONTH) > last.get(Calendar.MONTH) ||
                (first.get(Calendar.MONTH) == last.get(Calendar.MONTH) && first.get(Calendar.DATE) > last.get(Calendar.DATE))) {
            diff--;
        }
        return diff;
    }

    private static Calendar getCalendar(Date date) {
        // The US locale fixes a Gregorian calendar; the time zone stays the default.
        Calendar cal = Calendar.getInstance(Locale.US);
        cal.setTime(date);
        return cal;
    }

    public static String getCommodity(Order order) {
        String result = instance.app.getString(R.string.in_the_basket);
        // Sums the item counts, not the number of additions; a null or empty order counts 0.
        int commoditynumber = 0;
        if (order != null && order.additions != null && !order.additions.isEmpty()) {
            for (Addition addition : order.additions) {
                commoditynumber += addition.getCount();
            }
        }
        // Plural resources from App take precedence when present. The count is passed twice: once
        // to pick the plural form and once as the format argument.
        if (instance.app.getPluralResources() == null) {
            result += " " + instance.app.getResources().getQuantityString(R.plurals.basket_plurals, commoditynumber, commoditynumber);
        } else {
            result += " " + instance.app.getPluralResources().getQuantityString(R.plurals.basket_plurals, commoditynumber, commoditynumber);
        }
        return result;
    }

    public static long getLongFromString(String price) {
        // Only the first digit run counts: "12.50" gives 12, "1 500" gives 1 unless the caller
        // strips spaces, and no digits gives 0.
        final Matcher matcher = Pattern.compile("\\d+").matcher(price);
        if (matcher.find()) {
            try {
                return Long.parseLong(matcher.group());
            } catch (NumberFormatException nfe) {
                // A digit run too long for a long lands here and falls through to 0.
                nfe.printStackTrace();
            }
        }
        return 0L;
    }

    public static boolean isNoAdditionsInOrder(Order order) {
        // True when there are no additions or when their counts add up to 0; null entries are
        // skipped.
        if (order != null && order.additions != null && !order.additions.isEmpty()) {
            int count = 0;
            for (Addition addition : order.additions) {
                if (addition != null) count += addition.getCount();
            }
            return count == 0;
        } else {
            return true;
        }
    }

    public static boolean isSingleAddition(Addition addition) {
        // Only the unit "hour" counts as single; a non-null addition needs a non-null unit.
        return addition != null && addition.unit.equals("hour");
    }

    public static String getPriceText(Addition addition) {
        // An hourly addition with a zero price shows a basket label instead of its price:
        // in_the_basket when selected, to_basket otherwise. Every other case returns price as is.
        return isSingleAddition(addition) && getLongFromString(addition.price) == 0L ?
                addition.selected ? instance.app.getString(R.string.in_the_basket
                ) : instance.app.getString(R.string.to_basket)
                : addition.price;
    }

    public static boolean canPayCredits(Order order, Integer credits) {
        // Null credits count as 0; order itself must not be null.
        long creds = credits != null ? credits : 0;
        long totalsum = 0;
        if (order.additions != null) {
            for (Addition addition : order.additions) {
                try {
                    // The total is price digits times count: "1 000" x2 plus "500" x1 gives 2500.
                    // That is payable with 2500 credits, since equal amounts pass.
                    totalsum += getLongFromString(addition.price.replaceAll(" ", "")) * addition.getCount();
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }
            }
        }
        return totalsum <= creds;
    }

    public static boolean isLandscapeOrientation() {
        return instance.app.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static String getCreditsString(Integer counter) {
        // counter fills the format argument of you_have_credits.
        return instance.app.getResources().getString(R.string.you_have_credits, counter);
    }
}
