/*
 * Shows one image, loaded by URL, in a plain alert dialog with an OK button. newInstance puts the
 * URL in the fragment's arguments, which are kept when the fragment is re-created. onCreateDialog
 * reads the URL back, inflates the layout and lets Glide load the image into it, tied to this
 * fragment's lifecycle.
 */
package signature;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.melrerex.pellicano.R;

/**
 * Shows the signature that a parcel was collected with.
 */
public class SignatureDialog extends DialogFragment {
    /**
     * Bundle key for the URL. Only newInstance writes it, and only onCreateDialog reads it.
     */
    private static final String URL_KEY = "SignatureDialog.URL_KEY";

    public static SignatureDialog newInstance(String signatureUrl) {
        SignatureDialog dialog = new SignatureDialog();
        Bundle arguments = new Bundle();
        arguments.putString(URL_KEY, signatureUrl);
        dialog.setArguments(arguments);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = requireActivity().getLayoutInflater().inflate(R.layout.d_signature, null);
        // requireArguments throws IllegalStateException if the dialog was created without
        // newInstance.
        Glide.with(this).load(requireArguments().getString(URL_KEY)).into((ImageView) view.findViewById(R.id.imgSignature));
        return new AlertDialog.Builder(requireContext())
            .setView(view)
            .setPositiveButton(android.R.string.ok, null)
            .create();
    }
}
