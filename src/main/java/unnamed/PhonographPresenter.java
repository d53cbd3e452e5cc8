/*
 * Turns media session updates into a spinning record thumbnail. A playing state starts the spin
 * and a paused state stops it. Metadata with a new icon URI starts a background bitmap load, and
 * the result is set on the thumbnail on the main thread. The last requested URI is kept, so
 * repeated metadata with the same URI loads nothing. Pending loads live in a composite
 * subscription that release() clears.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.View;

import com.alpha.common.widget.PhonographView;
import com.alpha.stream.R;

import java.io.IOException;
import rx.subscriptions.CompositeSubscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

public class PhonographPresenter<V extends PlaybackView> implements Releasable, PlaybackView<PlaybackPresenter> {
  
  private PhonographView thumbnailView;
  private Picasso imageLoader;
  private CompositeSubscription disposables = new CompositeSubscription();
  private String currentIconUrl;
  
  public PhonographPresenter(View source, Picasso imageLoader) {
    this.imageLoader = imageLoader;
    if (source != null) {
      this.thumbnailView = (PhonographView) source.findViewById(R.id.thumbnail);
    } else {
      // setPlaybackState uses thumbnailView without a null check, so a missing root view is
      // rejected here.
      throw new RuntimeException("source not null");
    }
  }
  
  @Override
  public void setPlaybackState(PlaybackStateCompat state) {
    // Only paused and playing change the spin; buffering, stopped and every other state leave it
    // as is.
    switch (state.getState()) {
    case PlaybackStateCompat.STATE_PAUSED:
      thumbnailView.pauseSpinning();
      break;
    case PlaybackStateCompat.STATE_PLAYING:
      thumbnailView.startSpinning();
      break;
    default:
      break;
    }
  }
  
  @Override
  public void setMetadata(final MediaMetadataCompat metadata) {
    if (metadata != null) {
      String iconUrl = metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI);
      // TextUtils.equals counts two nulls as equal, so metadata without an icon URI loads nothing
      // until a URI arrives; two updates with the same URI start one load.
      if (TextUtils.equals(currentIconUrl, iconUrl)) {
        return;
      }
      currentIconUrl = iconUrl;
      // The load subscribes on the shared executor and delivers on the Android main thread,
      // because Picasso's get() blocks and views must be touched on the main thread.
      disposables.add(
          Observable.just(currentIconUrl)
              .flatMap(new Func1<String, Observable<Bitmap>>() {
                @Override
                public Observable<Bitmap> call(String url) {
                  Bitmap bitmap = null;
                  try {
                    // request the larger thumbnail variant
                    String iconUrl = metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI).replace("mqdefault", "sddefault");
                    // RGB_565 stores two bytes per pixel, and both memory policies keep this
                    // bitmap out of Picasso's memory cache for reads and writes.
                    bitmap = imageLoader.load(iconUrl)
                        .config(Bitmap.Config.RGB_565)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .get();
                  } catch (IOException e) {
                    e.printStackTrace();
                  }
                  // After an IOException the bitmap is null and is still passed on to
                  // setThumbnail.
                  return Observable.just(bitmap);
                }
              })
              .subscribeOn(ExecutorHolder.getExecutor())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Action1<Bitmap>() {
                public void call(Bitmap thumbnail) {
                  onThumbnail(thumbnail);
                }
                
                public void onThumbnail(Bitmap thumbnail) {
                  if (thumbnailView != null) {
                    thumbnailView.setThumbnail(thumbnail);
                  }
                }
              }, new Action1<Throwable>() {
                public void call(Throwable throwable) {
                  onError(throwable);
                }
  
                public void onError(Throwable throwable) {
          
                }
              }));
    }
  }
  
  @Override
  public void setProgress(float currentSecond, float duration) {
  
  }
  
  @Override
  public void release() {
    // clear() unsubscribes pending loads but keeps the composite usable for later setMetadata
    // calls.
    if (disposables != null) {
      disposables.clear();
    }
  }
}
