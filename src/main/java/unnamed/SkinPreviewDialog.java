/*
 * Shows a preview image for the skin package set through setSkin, with an install button that
 * opens the store for that package and closes the dialog. setSkin has to be called before the view
 * is created, because the background is chosen once in onViewCreated.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import com.alpha.stream.R;

public class SkinPreviewDialog extends DialogFragment {

  private String skin;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A window feature must be requested before the dialog's content is set, which is why it
    // happens while the view is being created.
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    View dialogView = inflater.inflate(R.layout.dialog_skin_preview, null);
    return dialogView;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ImageView skinPreview = (ImageView) view.findViewById(R.id.skin_preview);
    Button install = (Button) view.findViewById(R.id.skin_install);
    int previewBackground;

    // Three known packages map to their own backgrounds; null or any other package falls back to
    // the doracmon image.
    if ("com.red.skin.iphonex".equals(skin)) {
      previewBackground= R.mipmap.bg_skin_iphonex;
    } else if ("com.red.skin.doracmon".equals(skin)) {
      previewBackground= R.mipmap.bg_skin_doracmon;
    } else if ("com.red.skin.cutey_kitty".equals(skin)) {
      previewBackground= R.mipmap.bg_skin_kitty;
    } else {
      previewBackground= R.mipmap.bg_skin_doracmon;
    }
    skinPreview.setBackgroundResource(previewBackground);
    install.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        StoreNavigator.openStoreWithSource(getContext(), skin);
        dismiss();
      }
    });

  }

  public void setSkin(String skinPackage) {
      this.skin = skinPackage;
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Dismisses without the saved-state check, so a destroy after state saving does not throw.
    dismissAllowingStateLoss();
  }
}
