// Plain stand-in for AndEngine's Text (GLES2, top-left origin): renders nothing, uses no OpenGL.
// Holds at most its capacity in characters; its size follows the current text and the font:
// widest line x char advance (or the auto-wrap width) by lines x line height.
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.text.exception.OutOfCharactersException;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class Text extends RectangularShape {
	private final IFont mFont;
	private final int mCharactersMaximum;
	private final TextOptions mTextOptions;
	private volatile CharSequence mText;

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), new TextOptions(HorizontalAlign.LEFT), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final TextOptions pTextOptions,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pTextOptions, pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final int pCharactersMaximum,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pCharactersMaximum, new TextOptions(HorizontalAlign.LEFT), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final int pCharactersMaximum,
			final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		this.mFont = pFont;
		this.mCharactersMaximum = pCharactersMaximum;
		this.mTextOptions = pTextOptions;
		this.setText(pText);
	}

	public CharSequence getText() {
		return this.mText;
	}

	/** @throws OutOfCharactersException when the text is longer than the capacity, as in AndEngine. */
	public void setText(final CharSequence pText) {
		if (pText.length() > this.mCharactersMaximum) {
			throw new OutOfCharactersException("Characters: maximum: '" + this.mCharactersMaximum + "' required: '"
					+ pText.length() + "'.");
		}
		this.mText = pText;
	}

	@Override
	public float getWidth() {
		if (this.mTextOptions.getAutoWrap() != AutoWrap.NONE) {
			return this.mTextOptions.getAutoWrapWidth();
		}
		int widest = 0;
		for (final String line : this.mText.toString().split("\n", -1)) {
			widest = Math.max(widest, line.length());
		}
		return widest * this.getCharAdvance();
	}

	@Override
	public float getHeight() {
		final int lines = this.getLineCount();
		return lines * this.mFont.getLineHeight() + (lines - 1) * this.mTextOptions.getLeading();
	}

	/** Fixed-ratio metrics: a character is half as wide as the line is high. */
	private float getCharAdvance() {
		return this.mFont.getLineHeight() / 2;
	}

	private int getLineCount() {
		final String[] lines = this.mText.toString().split("\n", -1);
		if (this.mTextOptions.getAutoWrap() == AutoWrap.NONE) {
			return lines.length;
		}
		final float advance = this.getCharAdvance();
		final int charsPerLine = advance > 0 ? Math.max(1, (int) (this.mTextOptions.getAutoWrapWidth() / advance)) : Integer.MAX_VALUE;
		int count = 0;
		for (final String line : lines) {
			// Greedy word wrap: a word that does not fit on the current line starts a new one.
			count++;
			int used = 0;
			for (final String word : line.split(" ")) {
				if (word.isEmpty()) {
					used++;
					continue;
				}
				final int needed = used == 0 ? word.length() : used + 1 + word.length();
				if (needed <= charsPerLine || used == 0) {
					used = needed;
				} else {
					count++;
					used = word.length();
				}
			}
		}
		return count;
	}
}
