/*
 * Carries an image bitmap with its file name and content type, can pass through an Android Parcel,
 * and turns into a multipart file part for upload. The bitmap constructor sets the fields
 * directly, while the Parcel constructor reads them back in the same order that writeToParcel
 * writes them. toPart compresses the bitmap at quality 100 into a byte array and wraps it with the
 * file name and content type.
 */
package app.attachment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.ByteArrayOutputStream;

import app.http.MultipartBuilder;

public class ImageAttachment implements Parcelable {
    private Uri uri;
    private Bitmap bitmap;
    private String fileName, contentType;

    /**
     * Create image part from bitmap
     * @param bitmap
     * @param fileName
     * @param contentType supports PNG and JPG
     */
    public ImageAttachment(Bitmap bitmap, String fileName, String contentType){
        this.bitmap = bitmap;
        this.fileName = fileName;
        this.contentType = contentType;
    }

    /**
     * Reads uri, bitmap, fileName and contentType in exactly the order writeToParcel writes them;
     * changing either order breaks restoring from a Parcel.
     */
    protected ImageAttachment(Parcel in) {
        uri = in.readParcelable(Uri.class.getClassLoader());
        bitmap = in.readParcelable(Bitmap.class.getClassLoader());
        fileName = in.readString();
        contentType = in.readString();
    }


    public MultipartBuilder.FilePart toPart()
    {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // JPEG is chosen only when contentType equals this whole string, header prefix included;
        // any other value, "image/png" for example, falls through to PNG. contentType must not be
        // null here.
        if(contentType.equals("Content-Type: image/jpeg"))
        {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        }
        else
        {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        }
        return new MultipartBuilder.FilePart(fileName, outputStream.toByteArray(), contentType);
    }

    public static final Creator<ImageAttachment> CREATOR = new Creator<ImageAttachment>() {
        @Override
        public ImageAttachment createFromParcel(Parcel in) {
            return new ImageAttachment(in);
        }

        @Override
        public ImageAttachment[] newArray(int size) {
            return new ImageAttachment[size];
        }
    };

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null uri is written as a null marker by writeParcelable and read back as null.
        dest.writeParcelable(uri, flags);
        dest.writeParcelable(bitmap, flags);
        dest.writeString(fileName);
        dest.writeString(contentType);
    }
}
