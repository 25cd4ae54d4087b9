/*
 * Component factory that builds an f_2 around the Detector fetched from the given container. Only
 * the shared INSTANCE exists, because the constructor is private.
 */
package barcode.vision;

import com.google.mlkit.vision.barcode.internal.f_2;

import detector.Detector;

import component.ComponentContainer;
import component.ComponentFactory;

public final class BarcodeRegistrar implements ComponentFactory {

	public static final BarcodeRegistrar INSTANCE = new BarcodeRegistrar();

	private BarcodeRegistrar() {}

	@Override
	public final Object create(ComponentContainer container) {
		return new f_2((Detector) container.get(Detector.class));
	}
}
