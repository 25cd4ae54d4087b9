/*
 * Adapts a zzu object to BarcodeResult by reading its fields directly for five getters. The
 * bounding box is computed from the corner points rather than read from the wrapped object.
 */
package barcode.vision;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzu;

import scanning.BarcodeResult;

public final class BarcodeFields implements BarcodeResult {

	private final zzu barcodeData;

	public BarcodeFields(zzu barcodeData) {
		this.barcodeData = barcodeData;
	}

	@Override
	public Rect getBoundingBox() {
		// Each corner widens the box from the MAX/MIN starting values, so two corners (5,40) and
		// (30,8) give Rect(5, 8, 30, 40). A null array yields null.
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
		return barcodeData.c;
	}

	@Override
	public int getValueType() {
		return barcodeData.e;
	}

	@Override
	public byte[] getRawBytes() {
		return barcodeData.p;
	}

	@Override
	public Point[] getCornerPoints() {
		return barcodeData.f;
	}

	@Override
	public int getFormat() {
		return barcodeData.b;
	}

}
