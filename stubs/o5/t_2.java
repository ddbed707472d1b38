/* Stand-in for the camera plugin holding its current surface producer in k. */
package o5;

import io.flutter.view.TextureRegistry;

public final class t_2 {
    public TextureRegistry.SurfaceProducer k;
}
