// Part of the contactless card stand-in (kept in stubs/): Robolectric's own shadows of IsoDep and
// BasicTagTechnology answer transceive() from canned bytes and never reach the tag's INfcTag, so
// no card stand-in could be talked to. These shadows implement nothing, which lets the real
// android-all code run: IsoDep then connects and transceives through Tag.getTagService(), i.e.
// NfcCardStandIn. A test that reads a card with them says so:
//   @Config(shadows = [RealIsoDepShadow::class, RealBasicTagTechnologyShadow::class])
package sydavel.stubs.nfc

import android.nfc.tech.IsoDep
import org.robolectric.annotation.Implements

@Implements(IsoDep::class)
class RealIsoDepShadow

/** BasicTagTechnology is package-private, so it is named by class name. */
@Implements(className = "android.nfc.tech.BasicTagTechnology")
class RealBasicTagTechnologyShadow
