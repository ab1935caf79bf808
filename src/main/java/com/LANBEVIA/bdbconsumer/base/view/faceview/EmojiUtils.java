package com.LANBEVIA.bdbconsumer.base.view.faceview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情解析工具
 */
public class EmojiUtils {

    /**
     * Parallel to emojiCodes: index i of one matches index i of the other, so both arrays need the
     * same length and order.
     */
    public static final int[] emojiIcons = new int[]{R.drawable.am_b,
            R.drawable.bs_b, R.drawable.by_b, R.drawable.cy_b,
            R.drawable.dy_b, R.drawable.fd_b, R.drawable.gg_b,
            R.drawable.han_b, R.drawable.hx_b, R.drawable.je_b,
            R.drawable.jk_b, R.drawable.jy_b, R.drawable.ks_b,
            R.drawable.ku_b, R.drawable.kun_b, R.drawable.ng_b,
            R.drawable.nu_b, R.drawable.pz_b, R.drawable.sj_b,
            R.drawable.tu_b, R.drawable.wq_b, R.drawable.wx_b,
            R.drawable.wz_b, R.drawable.zk_b, R.drawable.bs_g,
            R.drawable.by_g, R.drawable.bz_g, R.drawable.dy_g,
            R.drawable.fd_g, R.drawable.gz_g, R.drawable.hl_g,
            R.drawable.hq_g, R.drawable.hx_g, R.drawable.jy_g,
            R.drawable.kkl_g, R.drawable.ks_g, R.drawable.kun_g,
            R.drawable.kx_g, R.drawable.mz_g, R.drawable.ng_g,
            R.drawable.qq_g, R.drawable.sj_g, R.drawable.wq_g,
            R.drawable.wx_g, R.drawable.wz_g, R.drawable.xq_g,
            R.drawable.yun_g, R.drawable.zk_g

    };
    public static final String[] emojiCodes = new String[]{"[am_b]", "[bs_b]",
            "[by_b]", "[cy_b]", "[dy_b]", "[fd_b]", "[gg_b]", "[han_b]",
            "[hx_b]", "[je_b]", "[jk_b]", "[jy_b]", "[ks_b]", "[ku_b]",
            "[kun_b]", "[ng_b]", "[nu_b]", "[pz_b]", "[sj_b]", "[tu_b]",
            "[wq_b]", "[wx_b]", "[wz_b]", "[zk_b]", "[bs_g]", "[by_g]",
            "[bz_g]", "[dy_g]", "[fd_g]", "[gz_g]", "[hl_g]", "[hq_g]",
            "[hx_g]", "[jy_g]", "[kkl_g]", "[ks_g]", "[kun_g]", "[kx_g]",
            "[mz_g]", "[ng_g]", "[qq_g]", "[sj_g]", "[wq_g]", "[wx_g]",
            "[wz_g]", "[xq_g]", "[yun_g]", "[zk_g]"};

    /**
     * 表情代码与图片资源的对应关系。
     */
    private static final Map<Pattern, Integer> patternMap = new HashMap();

    static {
        // This static block runs before emojiList is initialised, because static initialisers run
        // in source order.
        initPatterns();
    }

    /**
     * A single shared list; FaceFragment takes subList views of it.
     */
    private static ArrayList<Emoji> emojiList = buildEmojiList();

    private static final Spannable.Factory factory = Spannable.Factory
            .getInstance();

    /**
     * 用于，不同设备的表情的匹配。
     * @param context
     * @param value
     * @return
     */
    public static int dpToPx(Context context, float value) {
        // The + 0.5f rounds to the nearest pixel: 22 dp at density 1.5 is 33.5, which becomes 33.
        return (int) (context.getResources().getDisplayMetrics().density
                * value + 0.5f);
    }

    /**
     * 算得一个恰合适的，非 oom 大法 表情。
     * @param options
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Images no larger than the request keep a sample size of 1.
        if (height > reqHeight || width > reqWidth) {
            // Calculate ratios of height and width to requested height and
            // width
            final int heightRatio = Math.round((float) height
                    / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // Uses the smaller ratio: a 120 × 90 image with a 60 × 60 request gives ratios 2 and
            // 2, so the sample size is 2; with a 30 × 30 request it gives 4 and 3, so it is 3.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmap(Resources res, int id,
                                             int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size and allocates no bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, id, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, id, options);
    }

    /**
     * 获取全部表情.
     * @return
     */
    public static ArrayList<Emoji> getEmojis() {
        // Rebuilds the list only if the static field is null.
        if(emojiList == null) {
            emojiList = buildEmojiList();
        }
        return emojiList;
    }

    /**在光标处插入表情*/
    public static void insertEmojis(EditText editText, String content,Context context) throws IOException {

        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // Lazily matches square brackets around text with no whitespace, such as "[am_b]".
        Pattern emojiPattern = Pattern.compile("\\[(\\S+?)\\]");
        Matcher matcher = emojiPattern.matcher(content);

        // The insertion point is the selection start; any selected text stays in place.
        int pos = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        while (matcher.find()) {
            Emoji value = null;
            Iterator iterator = emojiList.iterator();
            String mat = matcher.group();
            while (iterator.hasNext()) {
                value = (Emoji) iterator.next();
                // Codes not found in the list stay as plain text.
                if (mat.equals(value.getContent())) {
                    Bitmap bitmap = decodeSampledBitmap(
                            context.getResources(), value.getImageUri(),
                            dpToPx(context, 30), dpToPx(context, 30));
                    builder.setSpan(new ImageSpan(context, bitmap),
                            matcher.start(), matcher.end(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Stops at the first match, so if a code appeared twice only the first entry
                    // would be used.
                    break;
                }
            }
        }
        // The built text is inserted as is, without replacing the selection.
        editText.getText().insert(pos, builder);
    }

    /**
     * 用小图片代替表情代码显示出来.
     * @param content
     * @param context
     */
    public static void setEmojiText(TextView text, String content, Context context) throws IOException {
        // Empty or null content leaves the TextView unchanged.
        if (!TextUtils.isEmpty(content)) {
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            Pattern emojiPattern = Pattern.compile("\\[(\\S+?)\\]");
            Matcher matcher = emojiPattern.matcher(content);
            while (matcher.find()) {
                Emoji value = null;
                Iterator iterator = emojiList.iterator();
                String mat = matcher.group();
                while (iterator.hasNext()) {
                    value = (Emoji) iterator.next();
                    if (mat.equals(value.getContent())) {
                        Bitmap bitmap = decodeSampledBitmap(
                                context.getResources(), value.getImageUri(),
                                dpToPx(context, 22), dpToPx(context, 22));
                        builder.setSpan(
                                new ImageSpan(context, bitmap),
                                matcher.start(), matcher.end(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    }
                }
            }
            text.setText(builder);
        }
    }

    /**初始化一些表情的解析数据,*/
    private static void putPattern(Map<Pattern, Integer> map, String smile,
                                   int resource) {
        // Pattern.quote treats the square brackets as literal characters, not as a character
        // class.
        map.put(Pattern.compile(Pattern.quote(smile)), resource);
    }
    public static void initPatterns() {
        // Cleared first, so calling this again does not add duplicate entries.
        patternMap.clear();
        for (int i = 0; i < emojiIcons.length; i++) {
            putPattern(patternMap, emojiCodes[i],
                    emojiIcons[i]);
        }
    }

    /**
     * 用较大的图片代替表情代码显示出来.
     * @param text
     * @param content
     * @param context
     */
    public static void setLargeEmojiText(TextView text, String content,
                                         Context context) throws IOException {
        if (!TextUtils.isEmpty(content)) {
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            Pattern emojiPattern = Pattern.compile("\\[(\\S+?)\\]");
            Matcher matcher = emojiPattern.matcher(content);
            while (matcher.find()) {
                Emoji value = null;
                Iterator iterator = emojiList.iterator();
                String mat = matcher.group();
                while (iterator.hasNext()) {
                    value = (Emoji) iterator.next();
                    if (mat.equals(value.getContent())) {
                        Bitmap bitmap = decodeSampledBitmap(
                                context.getResources(), value.getImageUri(),
                                dpToPx(context, 30), dpToPx(context, 30));
                        builder.setSpan(
                                new ImageSpan(context, bitmap),
                                matcher.start(), matcher.end(),
                                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        break;
                    }
                }
            }
            text.setText(builder);
        }
    }

    /**
     * Pairs each icon with the code at the same index; an emojiCodes array shorter than emojiIcons
     * would throw here.
     */
    private static ArrayList buildEmojiList() {
        ArrayList list = new ArrayList();
        for (int i = 0; i < emojiIcons.length; i++) {
            Emoji value = new Emoji();
            value.setImageUri(emojiIcons[i]);
            value.setContent(emojiCodes[i]);
            list.add(value);
        }
        return list;
    }
}
