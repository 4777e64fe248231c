/*
 * Binds blog rows. When a binding is created, it records whether the menu icon is shown. On each
 * bind, it clears three photo containers and refills them through the PhotoPlacer, decides after
 * layout whether to show the continuation marker, and sends menu taps with the row position to the
 * listener. isTextFits estimates how many display lines the text takes and compares that with a
 * line limit read from resources.
 */
package pro.zenroto.lifestory.android.view.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import pro.zenroto.lifestory.android.BR;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.databinding.ItemBlogBinding;
import pro.zenroto.lifestory.android.ensuring.PhotoPlacer;

public class BlogAdapter implements DataBindingAdapter<ItemBlogBinding> {

    public interface IMenuClickListener {
        void onMenuClicked(View view, int position);
    }

    /**
     * This flag is read only in onCreate, so changing it later affects only bindings created
     * afterwards.
     */
    private boolean showMenuIcon = false;
    private IMenuClickListener menuClickListener;
    private final PhotoPlacer photoPlacer;

    public BlogAdapter(PhotoPlacer photoPlacer) {
        this.photoPlacer = photoPlacer;
    }

    public void setShowMenuIcon(boolean showMenuIcon) {
        this.showMenuIcon = showMenuIcon;
    }

    public void setMenuClickListener(IMenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    @Override
    public void onCreate(final ItemBlogBinding binding) {
        binding.setVariable(BR.show_menu_icon, showMenuIcon);
    }

    @Override
    public void onBind(final ItemBlogBinding binding, final int position) {
        // The containers are emptied first because a reused binding still holds the previous
        // blog's photos.
        binding.ll1.removeAllViews();
        binding.ll2.removeAllViews();
        binding.ll3.removeAllViews();
        LinearLayout[] photoContainers = {binding.ll1, binding.ll2, binding.ll3};
        photoPlacer.preload(binding.getBlog(), position, photoContainers);

        if (binding.getBlog().text != null && !binding.getBlog().text.isEmpty()) {
            // The check is posted so that it runs after layout, when the TextView has a measured
            // width.
            binding.tvBlogMessage.post(new Runnable() {
                @Override
                public void run() {

                    if (isTextFits(binding.tvBlogMessage, binding.getBlog().text)) {
                        binding.tvBlogEtc.setVisibility(View.GONE);
                    } else {
                        binding.tvBlogEtc.setVisibility(View.VISIBLE);
                    }
                }
            });

        }

        // A new listener is set on every bind so that it carries this row's position. If no
        // listener is set, taps are ignored.
        binding.ivMenuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuClickListener != null) {
                    menuClickListener.onMenuClicked(binding.ivMenuBtn, position);
                }
            }
        });

    }

    /**
     * Each paragraph costs at least one line. While the current slice is wider than the view, the
     * method tries shorter prefixes of the paragraph (a half, then a third, and so on) and counts
     * one more line for each try. For example, with a limit of 5 and two paragraphs, where one
     * fits at once and one needs two tries, 5 - 1 - 2 leaves 2, so the text fits. The result is
     * false only when linesLeft drops below zero.
     */
    public boolean isTextFits(TextView tv, String text) {

        if (text == null) {
            return true;
        }
        String paragraphs[] = text.split("\n");
        int linesLeft = tv.getResources().getInteger(R.integer.max_blog_lines);

        for (String paragraph : paragraphs) {
            String m_text = paragraph;
            float text_width = 0.0f;
            int i = 2;
            do {
                linesLeft--;

                text_width = tv.getPaint().measureText(m_text);
                m_text = paragraph.substring(0, paragraph.length() / i++);
            }
            while (text_width > tv.getMeasuredWidth());
        }
        if (linesLeft < 0)
            return false;
        else
            return true;
    }


}
