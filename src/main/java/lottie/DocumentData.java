/*
 * Holds the styling of one block of text as public mutable fields: content, font, size, alignment,
 * spacing, colours, stroke and box. Either the full constructor or setValues fills all of them at
 * once.
 */
package lottie;

import android.graphics.PointF;

public class DocumentData {

  public enum Justification {
    LEFT_ALIGN,
    RIGHT_ALIGN,
    CENTER
  }

  public String text;
  public String fontName;
  public float size;
  public Justification justification;
  public int tracking;
  public float lineHeight;
  public float baselineShift;
  public int fillColor;
  public int strokeColor;
  public float strokeWidth;
  public boolean strokeOverFill;
  public PointF boxPosition;
  public PointF boxSize;

  /**
   * Leaves every field at its default: null references, zero numbers and a false flag, so hashCode
   * would throw on the null text.
   */
  public DocumentData() {

  }

  public void setValues(
      String text,
      String fontName,
      float size,
      Justification justification,
      int tracking,
      float lineHeight,
      float baselineShift,
      int fillColor,
      int strokeColor,
      float strokeWidth,
      boolean strokeOverFill,
      PointF boxPosition,
      PointF boxSize) {
    this.text = text;
    this.fontName = fontName;
    this.size = size;
    this.justification = justification;
    this.tracking = tracking;
    this.lineHeight = lineHeight;
    this.baselineShift = baselineShift;
    this.fillColor = fillColor;
    this.strokeColor = strokeColor;
    this.strokeWidth = strokeWidth;
    this.strokeOverFill = strokeOverFill;
    this.boxPosition = boxPosition;
    this.boxSize = boxSize;
  }

  @Override
  public int hashCode() {
    // Only text, fontName, size, justification, tracking, lineHeight and fillColor feed the hash,
    // so values that differ only in the other fields hash alike. A null text, fontName or
    // justification throws NullPointerException.
    int result;
    long temp;
    result = 0;
    result = 31 * result + text.hashCode();
    result = 31 * result + fontName.hashCode();
    // The sum is done in float and then truncated toward zero; for example, 31*result of 100 plus
    // a size of 12.5 gives 112.
    result = (int) (31 * result + size);
    // Uses the enum position, so reordering the Justification constants changes every hash.
    result = 31 * result + justification.ordinal();
    result = 31 * result + tracking;
    // The int bits widen to a long with sign extension, so the fold keeps the bits for a positive
    // lineHeight (1.0f gives 0x3F800000) and inverts them for a negative one.
    temp = Float.floatToRawIntBits(lineHeight);
    result = (int) (31 * result + (temp ^ (temp >>> 32)));
    result = 31 * result + fillColor;

    return result;
  }

  public DocumentData(
      String text,
      String fontName,
      float size,
      Justification justification,
      int tracking,
      float lineHeight,
      float baselineShift,
      int fillColor,
      int strokeColor,
      float strokeWidth,
      boolean strokeOverFill,
      PointF boxPosition,
      PointF boxSize) {
    setValues(text, fontName, size, justification, tracking, lineHeight, baselineShift, fillColor, strokeColor,
        strokeWidth, strokeOverFill, boxPosition, boxSize);
  }

}
