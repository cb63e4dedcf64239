// Stand-in for the ad service's native ad, which is not rebuilt: a plain item that the lists show as "Ad".
package unnamed;

public class NativeAd {
}
