/*
 * Rebuilds a diagnostics entity from a parcel written as a headed object of numbered fields. The
 * object header gives the end position, then each field header is read and dispatched on its id
 * until that end is reached. Fields 1 and 3 are ints and field 2 is a string, and any field not
 * present keeps 0 or null.
 */
package diagnostics;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.FavaDiagnosticsEntity;

import parcel.ParcelReader;

public final class DiagnosticsEntityCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        String stringValue = null;
        int firstValue = 0;
        int secondValue = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId == 1) {
                firstValue = ParcelReader.readInt(parcel, header);
            } else if (fieldId != 2) {
                if (fieldId != 3) {
                    // Ids other than 1, 2 and 3 are skipped using their header, so unknown fields
                    // do not stop the read.
                    ParcelReader.skipField(parcel, header);
                } else {
                    secondValue = ParcelReader.readInt(parcel, header);
                }
            } else {
                stringValue = ParcelReader.readString(parcel, header);
            }
        }
        // Checks that the loop stopped exactly at the object's end position.
        ParcelReader.ensureAtEnd(parcel, end);
        // The arguments follow field order 1, 2, 3, not the order in which the locals were
        // declared.
        return new FavaDiagnosticsEntity(firstValue, stringValue, secondValue);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new FavaDiagnosticsEntity[size];
    }
}
