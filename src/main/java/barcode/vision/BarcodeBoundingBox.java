/*
 * Adapts a zzvj object to BarcodeResult by forwarding five getters straight to its methods.
 * getBoundingBox is instead computed here from the corner points. Nothing is cached, so every call
 * reads through to the wrapped object again.
 */
package barcode.vision;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzvj;

import scanning.BarcodeResult;

public final class BarcodeBoundingBox implements BarcodeResult {

	private final zzvj barcodeData;

	public BarcodeBoundingBox(zzvj barcodeData) {
		this.barcodeData = barcodeData;
	}

	@Override
	public Rect getBoundingBox() {
		// The box spans the smallest and largest corner coordinates. Corners (10,20), (50,15),
		// (48,60) and (12,58) give left 10, top 15, right 50 and bottom 60. Null corners return
		// null, while an empty array keeps the MAX/MIN starting values.
		Point[] corners = getCornerPoints();
		if (corners != null) {
			int left = Integer.MAX_VALUE;
			int top = Integer.MAX_VALUE;
			int right = Integer.MIN_VALUE;
			int bottom = Integer.MIN_VALUE;
			for (Point p : corners) {
				left = Math.min(left, p.x);
				right = Math.max(right, p.x);
				top = Math.min(top, p.y);
				bottom = Math.max(bottom, p.y);
			}
			return new Rect(left, top, right, bottom);
		}
		return null;
	}

	@Override
	public String getRawValue() {
		return barcodeData.C();
	}

	@Override
	public int getValueType() {
		return barcodeData.B();
	}

	@Override
	public byte[] getRawBytes() {
		return barcodeData.H();
	}

	@Override
	public Point[] getCornerPoints() {
		return barcodeData.M();
	}

	@Override
	public int getFormat() {
		return barcodeData.A();
	}

}
