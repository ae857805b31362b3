package imageoptions;

import com.bumptech.glide.request.RequestOptions;

public class ImageOptions {

    /** Profile photos are shown cropped to a circle. */
    public static RequestOptions profileImageOptions() {
        // Glide options that crop the loaded image to a circle before it is shown.
        return RequestOptions.circleCropTransform();
    }
}
