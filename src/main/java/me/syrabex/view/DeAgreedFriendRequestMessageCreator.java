/*
 * Parcelable creator that rebuilds DeAgreedFriendRequestMessage objects from a Parcel through the
 * message's Parcel constructor, and makes arrays of the requested size for the framework.
 */
package me.syrabex.view;

import android.os.Parcel;
import android.os.Parcelable;

class DeAgreedFriendRequestMessageCreator implements
        Parcelable.Creator<DeAgreedFriendRequestMessage>
{

    public DeAgreedFriendRequestMessage createFromParcel(Parcel source)
    {
        return parseParcel(source);
    }

    public DeAgreedFriendRequestMessage[] newArray(int size)
    {
        return createArray(size);
    }

    public DeAgreedFriendRequestMessage parseParcel(Parcel source)
    {
        // The Parcel constructor must read fields in the same order the message wrote them.
        return new DeAgreedFriendRequestMessage(source);
    }

    public DeAgreedFriendRequestMessage[] createArray(int size)
    {
        return new DeAgreedFriendRequestMessage[size];
    }

}
