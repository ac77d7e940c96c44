/*
 * Wraps a Message so it can travel in an Android Parcel, tracking instances with Parceler's
 * IdentityCollection. write puts an identity number and then the fields, and read consumes them in
 * the same order: subject, id, body, timestamp, status, so both sides must change together. A
 * Message already seen within one IdentityCollection is written as its identity alone and read
 * back as the same object. CREATOR rebuilds a wrapper from a parcel, and getParcel returns the
 * wrapped Message.
 */
package com.lorvivik.thermostat.models.thermostat;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Message$$Parcelable
        implements Parcelable, ParcelWrapper<Message>
{

    /**
     * Android reads this static field to recreate the wrapper; each parcel read starts a fresh
     * IdentityCollection.
     */
    public static final Parcelable.Creator<Message$$Parcelable> CREATOR = new Parcelable.Creator<Message$$Parcelable>() {
        @Override
        public Message$$Parcelable createFromParcel(Parcel parcel) {
            return new Message$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Message$$Parcelable[] newArray(int size) {
            return new Message$$Parcelable[size];
        }
    }
            ;
    private Message message$$0;

    public Message$$Parcelable(Message message) {
        message$$0 = message;
    }

    public static Message read(Parcel parcel, IdentityCollection identitycollection) {
        int identity = parcel.readInt();
        Message message;
        // An identity that is present but only reserved cannot yield a finished object, so reading
        // stops with an exception.
        if (identitycollection.containsKey(identity)) {
            if (identitycollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            message = (Message) identitycollection.get(identity);
        }
        else {
            // The new Message is registered under a reserved slot before its fields are read, then
            // under its written identity, so later back-references in the same parcel resolve to
            // this object.
            int reservation = identitycollection.reserve();
            message = new Message();
            identitycollection.put(reservation, message);
            message.setSubject(parcel.readString());
            message.setId(parcel.readInt());
            message.setBody(parcel.readString());
            message.setTimestamp(parcel.readLong());
            message.setStatus(parcel.readString());
            identitycollection.put(identity, message);
        }
        return message;
    }

    public static void write(Message message, Parcel parcel, int flags, IdentityCollection identitycollection) {
        // getKey gives -1 for a Message not yet written in this collection; for any other Message,
        // only its identity is written, as a back-reference.
        int identity = identitycollection.getKey(message);
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            // put assigns and returns a new identity, written first so that read can register the
            // object under it.
            parcel.writeInt(identitycollection.put(message));
            parcel.writeString(message.getSubject());
            parcel.writeInt(message.getId());
            parcel.writeString(message.getBody());
            parcel.writeLong(message.getTimestamp());
            parcel.writeString(message.getStatus());
        }
    }

    /**
     * Returns 0 because the wrapper writes no special objects such as file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public Message getParcel() {
        return message$$0;
    }

    /**
     * Starts a new IdentityCollection, so duplicate detection covers only this one write.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        write(message$$0, parcel, flags, new IdentityCollection());
    }

}
