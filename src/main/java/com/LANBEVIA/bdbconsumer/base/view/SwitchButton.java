/*
 * Draws a sliding on/off switch as a CompoundButton: a track drawable plus a thumb drawable
 * carrying the on or off label, right-aligned after any button text. onMeasure builds the label
 * layouts and sizes the switch and thumb, onLayout places them, and onDraw paints from those
 * fields, so both passes must come before drawing. A touch that starts on the thumb becomes a drag
 * once it passes the touch slop. On release, a state is committed from the fling velocity or from
 * which half the thumb is in.
 */
package com.LANBEVIA.bdbconsumer.base.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CompoundButton;

import com.LANBEVIA.bdbconsumer.R;

public class SwitchButton extends CompoundButton {

	private Context context;

	//============================data============================
	private TextPaint textPaint;

	// 状态set集合
	private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };

	// 滑动速度追踪
	private VelocityTracker velocityTracker = VelocityTracker.obtain();

	private int touchSlop;// 触摸最小距离
	private int minFlingVelocity;// 触摸最小速度
	/**
	 * Thumb offset in pixels from the track's inner left edge, kept between 0 when off and
	 * getThumbScrollRange when on.
	 */
	float thumbPosition; // 拖動的位置

	private Drawable thumbDrawable;// 拖动图片
	/**
	 * Set in onMeasure to the wider label width plus two inner paddings; the thumb drawable's
	 * padding is added on top when drawing and hit-testing.
	 */
	private int thumbWidth;// 拖动图片的长

	private ColorStateList textColors;// 文字颜色

	private Drawable trackDrawable;// 背景的drawable

	private CharSequence textOn;// 開啟text 已开启..
	private CharSequence textOff;// 關閉text 已關閉..

	private Layout onLayout;
	private Layout offLayout;

	// 内边框 设置滚动原件到view两边的位置
	private int innerPadding;
	private int switchMinWidth;
	private int switchPadding;

	private int switchWidth;
	private int switchHeight;
	private int switchLeft;
	private int switchTop;
	private int switchRight;
	private int switchBottom;

	// 画背景的rect
	private final Rect bgRect = new Rect();

	private static final int TOUCH_MODE_IDLE = 0;
	private static final int TOUCH_MODE_DOWN = 1;
	private static final int TOUCH_MODE_DRAGGING = 2;
	private int touchMode;
	/**
	 * Last touch point. During a drag, touchDownX advances to each applied move, so every move
	 * adds only its new delta.
	 */
	private float touchDownX;
	private float touchDownY;

	//==========================contracture====================================
	public SwitchButton(Context context) {
		this(context, null);

		this.context = context;
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		this(context, attrs, 2130772022);

		this.context = context;
	}

	public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;

		// 创建一个新的TextPaint文本画笔为读取配置
		textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
		// 获取屏幕每英寸长度有多个像素
		textPaint.density = getResources().getDisplayMetrics().density;

		// 读取样式属性
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton, defStyleAttr, 0);
		// Attributes are read partly by literal index into the SwitchButton styleable and partly
		// by named constants. A literal index reads whichever attribute sits at that position of
		// the styleable.
		thumbDrawable = a.getDrawable(0);
		trackDrawable = a.getDrawable(R.styleable.SwitchButton_track);
		textOn = a.getText(1);
		textOff = a.getText(2);
		innerPadding = a.getDimensionPixelSize(R.styleable.SwitchButton_thumbTextPadding, 0);
		switchMinWidth = a.getDimensionPixelSize(10, 0);
		switchPadding = a.getDimensionPixelSize(5, 0);
		int appearance = a.getResourceId(R.styleable.SwitchButton_switchTextAppearance, 0);
		if (appearance != 0) {
			setSwitchTextAppearance(context, appearance);
		}
		a.recycle();

		ViewConfiguration config = ViewConfiguration.get(context);
		touchSlop = config.getScaledTouchSlop();// 触摸最小距离 像素
		minFlingVelocity = config.getScaledMinimumFlingVelocity();// 速度最小

		// Syncs the drawables with the state and reapplies the checked state. The scroll range is
		// not known before measuring, so onLayout sets thumbPosition again.
		refreshDrawableState();
		setChecked(isChecked());
	}

	/**
	 * Builds a StaticLayout whose width is the label's desired width rounded up to whole pixels,
	 * so the label does not wrap and getWidth gives its width for sizing.
	 */
	private Layout makeLayout(CharSequence text) {
		return new StaticLayout(text, textPaint, (int) Math.ceil(Layout.getDesiredWidth(text, textPaint)),
				Layout.Alignment.ALIGN_NORMAL, 1.f, 0, true);
	}

	/**
	 * Sets the switch text appearance from an identifier for a {@link android.content.res.TypedArray} containing
	 * the desired styles.
	 */
	public void setSwitchTextAppearance(Context context, int resid) {
		this.context = context;
		TypedArray appearance = context.obtainStyledAttributes(resid, R.styleable.TextAppearance);

		ColorStateList colors;
		int ts;

		colors = appearance.getColorStateList(0);
		if (colors != null) {
			textColors = colors;
		} else {
			// If no color set, use the standard color as default.
			textColors = getTextColors();
		}

		ts = appearance.getDimensionPixelSize(1, 0);
		if (ts != 0) {
			if (ts != textPaint.getTextSize()) {
				textPaint.setTextSize(ts);
				requestLayout();
			}
		}

		int typefaceIndex, styleIndex;

		typefaceIndex = appearance.getInt(3, -1);
		styleIndex = appearance.getInt(2, -1);

		applyTextStyle(typefaceIndex, styleIndex);

		appearance.recycle();
	}

	private void applyTextStyle(int typefaceIndex, int styleIndex) {
		Typeface tf = null;

		switch (typefaceIndex) {
			case 1:
				tf = Typeface.SANS_SERIF;
				break;

			case 2:
				tf = Typeface.SERIF;
				break;

			case 3:
				tf = Typeface.MONOSPACE;
				break;
			default:
				break;
		}

		setSwitchTypeface(tf, styleIndex);
	}

	/**
	 * Sets the Typeface and style in which the text should be displayed on the switch, and turns on the fake bold and italic bits in the Paint if the Typeface
	 * that you provided does not have all the bits in the style that you specified.
	 */
	public void setSwitchTypeface(Typeface tf, int style) {
		if (style > 0) {
			if (tf == null) {
				tf = Typeface.defaultFromStyle(style);
			} else {
				tf = Typeface.create(tf, style);
			}

			setSwitchTypeface(tf);
			// now compute what (if any) algorithmic styling is needed
			int typefaceStyle = tf != null ? tf.getStyle() : 0;
			// Style bits the typeface lacks are faked on the paint: BOLD_ITALIC (3) on a BOLD (1)
			// typeface gives need = 3 & ~1 = 2, so only italic is faked, by a -0.25 skew.
			int need = style & ~typefaceStyle;
			textPaint.setFakeBoldText((need & Typeface.BOLD) != 0);
			textPaint.setTextSkewX((need & Typeface.ITALIC) != 0 ? -0.25f : 0);
		} else {
			textPaint.setFakeBoldText(false);
			textPaint.setTextSkewX(0);
			setSwitchTypeface(tf);
		}
	}

	/**
	 * Sets the typeface in which the text should be displayed on the switch. Note that not all Typeface families actually have bold and italic variants, so you may
	 * need to use {@link #setSwitchTypeface(Typeface, int)} to get the appearance that you actually want.
	 */
	public void setSwitchTypeface(Typeface tf) {
		if (textPaint.getTypeface() != tf) {
			textPaint.setTypeface(tf);

			// Will change text width
			requestLayout();
			invalidate();
		}
	}

	/**
	 * Returns the text displayed when the button is in the checked state.
	 */
	public CharSequence getTextOn() {
		return textOn;
	}

	/**
	 * Sets the text displayed when the button is in the checked state.
	 */
	public void setTextOn(CharSequence textOn) {
		// The setters reset onLayout and offLayout, then request layout so they are rebuilt.
		this.textOn = textOn;
		onLayout = null;
		requestLayout();
	}

	/**
	 * Returns the text displayed when the button is not in the checked state.
	 */
	public CharSequence getTextOff() {
		return textOff;
	}

	/**
	 * Sets the text displayed when the button is not in the checked state.
	 */
	public void setTextOff(CharSequence textOff) {
		this.textOff = textOff;
		offLayout = null;
		requestLayout();
	}

	private void cancelTouchEvent(MotionEvent ev) {
		// Sends the superclass a copy turned into ACTION_CANCEL so it ends its pressed state
		// without a click. The copy is recycled and the original event is left as it was.
		MotionEvent tev = MotionEvent.obtain(ev);
		tev.setAction(MotionEvent.ACTION_CANCEL);
		super.onTouchEvent(tev);
		tev.recycle();
	}

	/**
	 * onTouchEvent执行效果的时候 根据状态使用
	 * @param newCheckedState
	 */
	private void applyChecked(boolean newCheckedState){
		setChecked(newCheckedState);
	}

	private boolean hitThumb(float x, float y) {
		thumbDrawable.getPadding(bgRect);
		final int thumbTop = switchTop - touchSlop;
		final int thumbLeft = switchLeft + (int) (thumbPosition + 0.5f) - touchSlop;
		final int thumbRight = thumbLeft + thumbWidth + bgRect.left + bgRect.right + touchSlop;
		final int thumbBottom = switchBottom + touchSlop;
		return x > thumbLeft && x < thumbRight && y > thumbTop && y < thumbBottom;
	}

	/**
	 * 执行带有松开按钮
	 * @param ev
	 */
	private void handleTouchRelease(MotionEvent ev){
		touchMode = TOUCH_MODE_IDLE;

		// Only ACTION_UP on an enabled view commits a change; a cancel or a disabled view snaps
		// the thumb back to the current checked state.
		final boolean commitChange = ev.getAction() == MotionEvent.ACTION_UP && isEnabled();
		cancelTouchEvent(ev);

		// 根据松手 位置判斷動畫
		if (commitChange) {
			// Velocity is in pixels per second. A horizontal fling faster than minFlingVelocity
			// decides by direction, with rightward meaning checked; otherwise the thumb's half
			// decides.
			velocityTracker.computeCurrentVelocity(1000);
			float xVel = velocityTracker.getXVelocity();

			boolean newState;
			if (Math.abs(xVel) > minFlingVelocity) {
				newState = xVel > 0;
			} else {
				newState = getTargetCheckedState();
			}

			// 下面執行flag執行狀態改變
			applyChecked(newState);
		} else {
			applyChecked(isChecked());
		}
	}

	/*
	 * 通过判断是否超过一半认为成功状态
	 */
	private boolean getTargetCheckedState() {
		// Integer division halves the range: a range of 61 gives 30, so a thumb at 30.0 or further
		// counts as checked.
		return thumbPosition >= getThumbScrollRange() / 2;
	}

	int getThumbScrollRange() {
		// Without a track the range is 0. Otherwise it is the switch width minus the thumb width
		// and the track's side padding, e.g. 140 - 60 - 4 - 4 = 72. The padding is written into
		// the shared bgRect.
		if (trackDrawable == null) {
			return 0;
		}
		trackDrawable.getPadding(bgRect);
		return switchWidth - thumbWidth - bgRect.left - bgRect.right;
	}

	/**
	 * Adds the current state's label to an accessibility event, taken from its layout or, when
	 * that is empty, from a string resource. onMeasure must already have built both layouts.
	 */
	public void addStateDescription(AccessibilityEvent event) {
		if (isChecked()) {
			CharSequence str = onLayout.getText();
			if (TextUtils.isEmpty(str)) {
				str = context.getString(2131624401);
			}
			event.getText().add(str);
		} else {
			CharSequence str = offLayout.getText();
			if (TextUtils.isEmpty(str)) {
				str = context.getString(2131624400);
			}
			event.getText().add(str);
		}
	}

	@Override
	public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
		addStateDescription(event);
		return false;
	}

	/**
	 * Pushes the current state set, which includes state_checked from onCreateDrawableState, to
	 * both drawables so they pick matching images, then redraws.
	 */
	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();

		// 获取状态集合
		int[] myDrawableState = getDrawableState();

		// Set the state of the Drawable
		if (thumbDrawable != null) {
			thumbDrawable.setState(myDrawableState);
		}

		if (trackDrawable != null) {
			trackDrawable.setState(myDrawableState);
		}

		invalidate();
	}

	/**
	 * Reserves the switch width on the right so the button text is laid out to its left, plus
	 * switchPadding as a gap only when there is text.
	 */
	@Override
	public int getCompoundPaddingRight() {
		int padding = super.getCompoundPaddingRight() + switchWidth;
		if (!TextUtils.isEmpty(getText())) {
			padding += switchPadding;
		}
		return padding;
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

		if (isChecked()) {
			mergeDrawableStates(drawableState, CHECKED_STATE_SET);
		}
		return drawableState;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		final int switchLeft = this.switchLeft;
		final int switchTop = this.switchTop;
		final int switchRight = this.switchRight;
		final int switchBottom = this.switchBottom;

		trackDrawable.setBounds(switchLeft, switchTop, switchRight, switchBottom);
		trackDrawable.draw(canvas);

		canvas.save();

		trackDrawable.getPadding(bgRect);
		int sricewidth = switchLeft + bgRect.left;
		int stopwidth = bgRect.top + switchTop;

		int scrrigtwidth = switchRight - bgRect.right;
		int srifgtboom = switchBottom - bgRect.bottom;

		// Clips to the track's inner horizontal bounds at full height, so the thumb stays inside
		// the track's side padding.
		canvas.clipRect(sricewidth, switchTop, scrrigtwidth, switchBottom);

		thumbDrawable.getPadding(bgRect);
		final int thumbPos = (int) (thumbPosition + 0.5f);  // 拖动状态位置 增加0.5保证四设置
		// The thumb's bounds add its own padding around an area that starts at the track's inner
		// left plus thumbPos: inner left 104, padding 4, thumbPos 72 and thumbWidth 60 give 172 to
		// 240.
		final int thumbLeft = sricewidth - bgRect.left + thumbPos;
		final int thumbRight = sricewidth + thumbPos + thumbWidth + bgRect.right;
		thumbDrawable.setBounds(thumbLeft, switchTop, thumbRight, switchBottom);
		thumbDrawable.draw(canvas);

		if (textColors != null) {
			textPaint.setColor(textColors.getColorForState(getDrawableState(), textColors.getDefaultColor()));
		}
		textPaint.drawableState = getDrawableState();

		// The label follows the thumb's half, not isChecked, so it flips mid-drag when the thumb
		// crosses the midpoint.
		Layout switchText = getTargetCheckedState() ? onLayout : offLayout;

		canvas.translate((thumbLeft + thumbRight) / 2 - switchText.getWidth() / 2,
				(stopwidth + srifgtboom) / 2 - switchText.getHeight() / 2);
		switchText.draw(canvas);

		canvas.restore();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// Places the thumb at the end that matches the checked state, now that onMeasure has set
		// the switch and thumb widths.
		thumbPosition = isChecked() ? getThumbScrollRange() : 0; // 设置位置
		// The switch is right-aligned inside the right padding: width 300, padding 10 and
		// switchWidth 140 give right 290 and left 150.
		int switchRight = getWidth() - getPaddingRight();// view的内边框时的长度 右边位置
		int switchLeft = switchRight - switchWidth;// 计算开关长度 左边位置

		int switchTop = 0;
		int switchBottom = 0;
		// Vertical gravity chooses top, centered or bottom placement, and unmatched values share
		// the TOP branch. Centered with no padding, a height of 100 and a switchHeight of 40 give
		// top 30.
		switch (getGravity() & Gravity.VERTICAL_GRAVITY_MASK) {
			default:
			case Gravity.TOP:
				switchTop = getPaddingTop();
				switchBottom = switchTop + switchHeight;
				break;

			case Gravity.CENTER_VERTICAL:
				switchTop = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2 - switchHeight / 2;
				switchBottom = switchTop + switchHeight;
				break;

			case Gravity.BOTTOM:
				switchBottom = getHeight() - getPaddingBottom();
				switchTop = switchBottom - switchHeight;
				break;
		}

		this.switchLeft = switchLeft;
		this.switchTop = switchTop;
		this.switchBottom = switchBottom;
		this.switchRight = switchRight;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		// Layouts are built when missing. The text setters clear them so new text is re-measured.
		if (onLayout == null) {
			onLayout = makeLayout(textOn);
		}

		if (offLayout == null) {
			offLayout = makeLayout(textOff);
		}
		trackDrawable.getPadding(bgRect);
		// Both labels fit side by side with inner padding around each, plus the track padding, and
		// the width is never below switchMinWidth. Labels 40 and 50 wide, innerPadding 5 and
		// padding 4 per side give 50*2 + 20 + 8 = 128, with thumbWidth 60.
		int maxTextWidth = Math.max(onLayout.getWidth(), offLayout.getWidth());

		int switchWidth = Math.max(switchMinWidth, maxTextWidth * 2 + innerPadding * 4 + bgRect.left + bgRect.right);
		int switchHeight = trackDrawable.getIntrinsicHeight();

		thumbWidth = maxTextWidth + innerPadding * 2;

		int measuredWidth = switchWidth;
		int measuredHeight = switchHeight;

		switch (widthMode) {
			case MeasureSpec.AT_MOST:
				measuredWidth = Math.min(widthSize, switchWidth);
				break;
			default:
				break;
		}

		switch (heightMode) {
			case MeasureSpec.AT_MOST:
				measuredHeight = Math.min(heightSize, switchHeight);
				break;
			default:
				break;
		}

		// Stored before super.onMeasure because TextView measuring reads getCompoundPaddingRight,
		// which adds switchWidth.
		this.switchWidth = switchWidth;
		this.switchHeight = switchHeight;

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// 控件高度
		int measureHeight = getMeasuredHeight();
		// If the text measures shorter than the track, the height is raised to the track's
		// intrinsic height so the switch is not cut off.
		if (measureHeight < switchHeight) {
			setMeasuredDimension(getMeasuredWidth(), switchHeight);
		}
	}

	/*
		处理用户触摸开关时的拖动
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		velocityTracker.addMovement(ev);

		// tags 获取到选择事件方式的 动作
		final int action = ev.getActionMasked();
		switch (action) {
			case MotionEvent.ACTION_DOWN: {
				// 按下时获取
				float x = ev.getX();
				float y = ev.getY();
				if (isEnabled() && hitThumb(x, y)) {
					// 判断是否是移动
					touchMode = TOUCH_MODE_DOWN;
					touchDownX = x;
					touchDownY = y;
				}
				break;
			}
			case MotionEvent.ACTION_MOVE: {

				switch (touchMode) {
					case TOUCH_MODE_IDLE:
						return true;
					case TOUCH_MODE_DOWN: {
						// Movement past touchSlop on either axis starts a drag. The start point
						// then resets, so the thumb only follows movement made after the slop.
						float x = ev.getX();
						float y = ev.getY();
						// 判断是否拖动
						if (Math.abs(x - touchDownX) > touchSlop || Math.abs(y - touchDownY) > touchSlop) {
							touchMode = TOUCH_MODE_DRAGGING;// 正在拖动状态
							// 保证父类不分配事件
							getParent().requestDisallowInterceptTouchEvent(true);
							touchDownX = x;
							touchDownY = y;
							return true;
						}
						break;
					}
					case TOUCH_MODE_DRAGGING: {
						// Adds the finger movement since the last applied move to the thumb and
						// clamps the result to the range: thumb 30, range 72 and a move of +50
						// give min(80, 72) = 72.
						final float x = ev.getX();
						final float dx = x - touchDownX + thumbPosition;// 拖动位置
						final float w = getThumbScrollRange();
						float newPos = Math.max(0.0f, Math.min(dx, w));

						// While the thumb is clamped at an end, touchDownX stays put, so moving
						// back must first undo any overshoot before the thumb moves.
						if (newPos != thumbPosition) { // 不同的情况拖动位置变换
							thumbPosition = newPos;
							touchDownX = x;
							invalidate();
						}
						return true;
					}
					default:
						return super.onTouchEvent(ev);
				}
				break;
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL: {

				// A drag ends in handleTouchRelease, which commits or reverts the state; a plain
				// tap goes to the superclass, whose click toggles the button.
				if (touchMode == TOUCH_MODE_DRAGGING) {// 触摸时执行代码
					handleTouchRelease(ev);
					return true;
				}
				touchMode = TOUCH_MODE_IDLE;
				velocityTracker.clear();
				break;
			}
			default:{}
			return super.onTouchEvent(ev);
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);

		thumbPosition = checked ? getThumbScrollRange() : 0;
		invalidate();
	}

	@Override
	protected boolean verifyDrawable(Drawable who) {
		return super.verifyDrawable(who) || (who == thumbDrawable || who == trackDrawable);
	}

}
