/*
 * Holds one segment of a cubic Bézier path: two control points and the vertex they lead to. The
 * getters hand out the live PointF objects, so the setters and any caller edit the same points in
 * place.
 */
package lottie;

import android.graphics.PointF;

public class CubicCurveData {

  private final PointF cp1;
  private final PointF cp2;
  private final PointF vertex;

  public CubicCurveData() {
    cp1 = new PointF();
    cp2 = new PointF();
    vertex = new PointF();
  }

  public PointF getCp1() {
    return cp1;
  }

  public PointF getCp2() {
    return cp2;
  }

  public PointF getVertex() {
    return vertex;
  }

  public void setCp1(float x, float y) {
    cp1.set(x, y);
  }

  public void setCp2(float x, float y) {
    cp2.set(x, y);
  }

  public void setVertex(float x, float y) {
    vertex.set(x, y);
  }

  @Override
  public String toString() {
    return String.format("v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f", vertex.x, vertex.y, cp1.x, cp1.y, cp2.x, cp2.y);
  }

  /**
   * Keeps the passed points themselves, so later changes to them show up here.
   */
  public CubicCurveData(PointF cp1, PointF cp2, PointF vertex) {
    this.cp1 = cp1;
    this.cp2 = cp2;
    this.vertex = vertex;
  }
}
