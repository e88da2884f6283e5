/*
 * Maps 39 Android layout resource ids to their data binding classes and builds the binding object
 * for an inflated view. A layout resource id is first turned into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. The switch in getDataBinder then picks the binding class by that
 * constant, but only after the root view's tag equals the matching "layout/<name>_0" string.
 * InnerLayoutIdLookup runs the reverse path, from such a tag string back to the resource id, and
 * InnerBrLookup turns small binding variable ids back into their names. The tables are filled in
 * static initializers, so the constants, table entries, switch cases and tag strings must all be
 * changed together when a layout is added or renamed.
 */
package www.pailixiang.com.photoshare;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import www.pailixiang.com.photoshare.databinding.AblumManagerFragmentBindingImpl;
import www.pailixiang.com.photoshare.databinding.ActivityAboutUsBindingImpl;
import www.pailixiang.com.photoshare.databinding.ActivityAllPhotoUpBindingImpl;
import www.pailixiang.com.photoshare.databinding.ActivityAllPhotosBindingImpl;
import www.pailixiang.com.photoshare.databinding.ActivityChangePasswordBindingImpl;
import www.pailixiang.com.photoshare.databinding.ActivityDeleteBigPicBindingImpl;
import www.pailixiang.com.photoshare.databinding.ActivityDeleteLocalDataBindingImpl;
import www.pailixiang.com.photoshare.databinding.ActivityForgetPsBindingImpl;
import www.pailixiang.com.photoshare.databinding.ActivityKefu2BindingImpl;
import www.pailixiang.com.photoshare.databinding.ActivityLauchBindingImpl;
import www.pailixiang.com.photoshare.databinding.ActivityLocalUploadBindingImpl;
import www.pailixiang.com.photoshare.databinding.ActivityLocalUploadDrawerBindingImpl;
import www.pailixiang.com.photoshare.databinding.ActivityLoginBindingImpl;
import www.pailixiang.com.photoshare.databinding.ActivityLookBig2BindingImpl;
import www.pailixiang.com.photoshare.databinding.ActivityMainBindingImpl;
import www.pailixiang.com.photoshare.databinding.ActivityMdPsEndBindingImpl;
import www.pailixiang.com.photoshare.databinding.ActivityPicDrawerBindingImpl;
import www.pailixiang.com.photoshare.databinding.ActivityQrCodeBindingImpl;
import www.pailixiang.com.photoshare.databinding.ActivityReadyPhotoBindingImpl;
import www.pailixiang.com.photoshare.databinding.ActivityReadyUploadBindingImpl;
import www.pailixiang.com.photoshare.databinding.ActivityRegisterBindingImpl;
import www.pailixiang.com.photoshare.databinding.ActivitySettingBindingImpl;
import www.pailixiang.com.photoshare.databinding.ActivitySsdpBindingImpl;
import www.pailixiang.com.photoshare.databinding.ActivityUnregisterBindingImpl;
import www.pailixiang.com.photoshare.databinding.ActivityUploadPicBindingImpl;
import www.pailixiang.com.photoshare.databinding.ActivityWebBindingImpl;
import www.pailixiang.com.photoshare.databinding.AlbumListItemBindingImpl;
import www.pailixiang.com.photoshare.databinding.FgKefu2BindingImpl;
import www.pailixiang.com.photoshare.databinding.HomeFragmentBindingImpl;
import www.pailixiang.com.photoshare.databinding.ItemBookV3BindingImpl;
import www.pailixiang.com.photoshare.databinding.ItemDeleteLocalDataBindingImpl;
import www.pailixiang.com.photoshare.databinding.ItemDeleteLocalPicBindingImpl;
import www.pailixiang.com.photoshare.databinding.ItemImageBindingImpl;
import www.pailixiang.com.photoshare.databinding.ItemPicBigBindingImpl;
import www.pailixiang.com.photoshare.databinding.ItemPicBindingImpl;
import www.pailixiang.com.photoshare.databinding.ItemPicUpBindingImpl;
import www.pailixiang.com.photoshare.databinding.ItemPicUploadBindingImpl;
import www.pailixiang.com.photoshare.databinding.ItemPicUploadLocalBindingImpl;
import www.pailixiang.com.photoshare.databinding.PersonCenterFragmentBindingImpl;

/**
 * Extends the data binding library's DataBinderMapper so the binding classes imported above can be
 * reached by layout id. collectDependencies at the end names one further mapper from the library's
 * baseAdapters package.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants run from 1 through 39 with no gaps and no zero. Zero stays free because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder uses "> 0" to tell a known
   * layout from an unknown one. A new layout needs a fresh number here, a put in the static block,
   * a switch case and a tag entry in InnerLayoutIdLookup.
   */
  public static final int LAYOUT_ABLUMMANAGERFRAGMENT = 1;

  public static final int LAYOUT_ACTIVITYABOUTUS = 2;

  public static final int LAYOUT_ACTIVITYALLPHOTOUP = 3;

  public static final int LAYOUT_ACTIVITYALLPHOTOS = 4;

  public static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 5;

  public static final int LAYOUT_ACTIVITYDELETEBIGPIC = 6;

  public static final int LAYOUT_ACTIVITYDELETELOCALDATA = 7;

  public static final int LAYOUT_ACTIVITYFORGETPS = 8;

  public static final int LAYOUT_ACTIVITYKEFU2 = 9;

  public static final int LAYOUT_ACTIVITYLAUCH = 10;

  public static final int LAYOUT_ACTIVITYLOCALUPLOAD = 11;

  public static final int LAYOUT_ACTIVITYLOCALUPLOADDRAWER = 12;

  public static final int LAYOUT_ACTIVITYLOGIN = 13;

  public static final int LAYOUT_ACTIVITYLOOKBIG2 = 14;

  public static final int LAYOUT_ACTIVITYMAIN = 15;

  public static final int LAYOUT_ACTIVITYMDPSEND = 16;

  public static final int LAYOUT_ACTIVITYPICDRAWER = 17;

  public static final int LAYOUT_ACTIVITYQRCODE = 18;

  public static final int LAYOUT_ACTIVITYREADYPHOTO = 19;

  public static final int LAYOUT_ACTIVITYREADYUPLOAD = 20;

  public static final int LAYOUT_ACTIVITYREGISTER = 21;

  public static final int LAYOUT_ACTIVITYSETTING = 22;

  public static final int LAYOUT_ACTIVITYSSDP = 23;

  public static final int LAYOUT_ACTIVITYUNREGISTER = 24;

  public static final int LAYOUT_ACTIVITYUPLOADPIC = 25;

  public static final int LAYOUT_ACTIVITYWEB = 26;

  public static final int LAYOUT_ALBUMLISTITEM = 27;

  public static final int LAYOUT_FGKEFU2 = 28;

  public static final int LAYOUT_HOMEFRAGMENT = 29;

  public static final int LAYOUT_ITEMBOOKV3 = 30;

  public static final int LAYOUT_ITEMDELETELOCALDATA = 31;

  public static final int LAYOUT_ITEMDELETELOCALPIC = 32;

  public static final int LAYOUT_ITEMIMAGE = 33;

  public static final int LAYOUT_ITEMPIC = 34;

  public static final int LAYOUT_ITEMPICBIG = 35;

  public static final int LAYOUT_ITEMPICUP = 36;

  public static final int LAYOUT_ITEMPICUPLOAD = 37;

  public static final int LAYOUT_ITEMPICUPLOADLOCAL = 38;

  /**
   * The highest constant, 39, equals the number of layouts, and the initial capacities of
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys use the same figure.
   */
  public static final int LAYOUT_PERSONCENTERFRAGMENT = 39;

  /**
   * Keyed by R.layout resource ids, whose values come from the resource build and can be large and
   * sparse. The SparseIntArray turns them into the dense 1..39 constants the switch branches on.
   * Capacity 39 is only an initial size, and further puts grow the array.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(39);

  static {
    // Each put pairs one resource id with its constant. A second put with the same resource id
    // would replace the first. A layout left out here makes getDataBinder return null for it
    // instead of building a binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ablum_manager_fragment, LAYOUT_ABLUMMANAGERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_photo_up, LAYOUT_ACTIVITYALLPHOTOUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_photos, LAYOUT_ACTIVITYALLPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_delete_big_pic, LAYOUT_ACTIVITYDELETEBIGPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_delete_local_data, LAYOUT_ACTIVITYDELETELOCALDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_ps, LAYOUT_ACTIVITYFORGETPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kefu2, LAYOUT_ACTIVITYKEFU2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lauch, LAYOUT_ACTIVITYLAUCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_local_upload, LAYOUT_ACTIVITYLOCALUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_local_upload_drawer, LAYOUT_ACTIVITYLOCALUPLOADDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_look_big2, LAYOUT_ACTIVITYLOOKBIG2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_md_ps_end, LAYOUT_ACTIVITYMDPSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pic_drawer, LAYOUT_ACTIVITYPICDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qr_code, LAYOUT_ACTIVITYQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ready_photo, LAYOUT_ACTIVITYREADYPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ready_upload, LAYOUT_ACTIVITYREADYUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ssdp, LAYOUT_ACTIVITYSSDP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_unregister, LAYOUT_ACTIVITYUNREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upload_pic, LAYOUT_ACTIVITYUPLOADPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.album_list_item, LAYOUT_ALBUMLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_kefu2, LAYOUT_FGKEFU2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_book_v3, LAYOUT_ITEMBOOKV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_delete_local_data, LAYOUT_ITEMDELETELOCALDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_delete_local_pic, LAYOUT_ITEMDELETELOCALPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image, LAYOUT_ITEMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pic, LAYOUT_ITEMPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pic_big, LAYOUT_ITEMPICBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pic_up, LAYOUT_ITEMPICUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pic_upload, LAYOUT_ITEMPICUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pic_upload_local, LAYOUT_ITEMPICUPLOADLOCAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.person_center_fragment, LAYOUT_PERSONCENTERFRAGMENT);
  }

  /**
   * Builds the binding for a single root view. For example, layoutId R.layout.activity_main looks
   * up constant 15, the root tag must be "layout/activity_main_0", and the result is a new
   * ActivityMainBindingImpl built from component and view. An unknown layoutId gives null without
   * touching the view. A known id with a null tag throws RuntimeException, and a known id with any
   * other tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId that was never put into the table comes back as 0, which skips the whole block
    // and reaches the null return at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is found, so views of layouts outside this table never
      // need to carry a tag.
      final Object tag = view.getTag();
      // A null tag is rejected for any known layout before the switch, so the case checks below
      // compare only against a non-null object.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The static block puts only the values 1 through 39, and each of them has a case here. A
      // positive constant from the table therefore lands in a case that either returns a binding
      // or throws.
      switch(localizedLayoutId) {
        // Constant 1 opens 39 blocks of the same shape: compare the tag, construct the binding on
        // a match, otherwise throw.
        case  LAYOUT_ABLUMMANAGERFRAGMENT: {
          // The literal sits on the left of equals, so a tag of any type can be compared. A tag
          // that is not a String, or a String with other text, is simply unequal and leads to the
          // throw below rather than a ClassCastException.
          if ("layout/ablum_manager_fragment_0".equals(tag)) {
            return new AblumManagerFragmentBindingImpl(component, view);
          }
          // The message carries the layout name and the received tag. For example, a view tagged
          // "layout/activity_login_0" passed with layoutId R.layout.ablum_manager_fragment reports
          // that tag, which shows the view was inflated from a different layout than layoutId
          // names.
          throw new IllegalArgumentException("The tag for ablum_manager_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYABOUTUS: {
          if ("layout/activity_about_us_0".equals(tag)) {
            return new ActivityAboutUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALLPHOTOUP: {
          if ("layout/activity_all_photo_up_0".equals(tag)) {
            return new ActivityAllPhotoUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_all_photo_up is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALLPHOTOS: {
          if ("layout/activity_all_photos_0".equals(tag)) {
            return new ActivityAllPhotosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_all_photos is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
          if ("layout/activity_change_password_0".equals(tag)) {
            return new ActivityChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELETEBIGPIC: {
          if ("layout/activity_delete_big_pic_0".equals(tag)) {
            return new ActivityDeleteBigPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delete_big_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELETELOCALDATA: {
          if ("layout/activity_delete_local_data_0".equals(tag)) {
            return new ActivityDeleteLocalDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delete_local_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETPS: {
          if ("layout/activity_forget_ps_0".equals(tag)) {
            return new ActivityForgetPsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_ps is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKEFU2: {
          if ("layout/activity_kefu2_0".equals(tag)) {
            return new ActivityKefu2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kefu2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAUCH: {
          if ("layout/activity_lauch_0".equals(tag)) {
            return new ActivityLauchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lauch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCALUPLOAD: {
          if ("layout/activity_local_upload_0".equals(tag)) {
            return new ActivityLocalUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_local_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCALUPLOADDRAWER: {
          if ("layout/activity_local_upload_drawer_0".equals(tag)) {
            return new ActivityLocalUploadDrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_local_upload_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOOKBIG2: {
          if ("layout/activity_look_big2_0".equals(tag)) {
            return new ActivityLookBig2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_look_big2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMDPSEND: {
          if ("layout/activity_md_ps_end_0".equals(tag)) {
            return new ActivityMdPsEndBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_md_ps_end is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPICDRAWER: {
          if ("layout/activity_pic_drawer_0".equals(tag)) {
            return new ActivityPicDrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pic_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRCODE: {
          if ("layout/activity_qr_code_0".equals(tag)) {
            return new ActivityQrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qr_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREADYPHOTO: {
          if ("layout/activity_ready_photo_0".equals(tag)) {
            return new ActivityReadyPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ready_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREADYUPLOAD: {
          if ("layout/activity_ready_upload_0".equals(tag)) {
            return new ActivityReadyUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ready_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSSDP: {
          if ("layout/activity_ssdp_0".equals(tag)) {
            return new ActivitySsdpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ssdp is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNREGISTER: {
          if ("layout/activity_unregister_0".equals(tag)) {
            return new ActivityUnregisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_unregister is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPLOADPIC: {
          if ("layout/activity_upload_pic_0".equals(tag)) {
            return new ActivityUploadPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upload_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ALBUMLISTITEM: {
          if ("layout/album_list_item_0".equals(tag)) {
            return new AlbumListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for album_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FGKEFU2: {
          if ("layout/fg_kefu2_0".equals(tag)) {
            return new FgKefu2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fg_kefu2 is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENT: {
          if ("layout/home_fragment_0".equals(tag)) {
            return new HomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOOKV3: {
          if ("layout/item_book_v3_0".equals(tag)) {
            return new ItemBookV3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_book_v3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDELETELOCALDATA: {
          if ("layout/item_delete_local_data_0".equals(tag)) {
            return new ItemDeleteLocalDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_delete_local_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDELETELOCALPIC: {
          if ("layout/item_delete_local_pic_0".equals(tag)) {
            return new ItemDeleteLocalPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_delete_local_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGE: {
          if ("layout/item_image_0".equals(tag)) {
            return new ItemImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPIC: {
          if ("layout/item_pic_0".equals(tag)) {
            return new ItemPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPICBIG: {
          if ("layout/item_pic_big_0".equals(tag)) {
            return new ItemPicBigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pic_big is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPICUP: {
          if ("layout/item_pic_up_0".equals(tag)) {
            return new ItemPicUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pic_up is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPICUPLOAD: {
          if ("layout/item_pic_upload_0".equals(tag)) {
            return new ItemPicUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pic_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPICUPLOADLOCAL: {
          if ("layout/item_pic_upload_local_0".equals(tag)) {
            return new ItemPicUploadLocalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pic_upload_local is invalid. Received: " + tag);
        }
        // Last case, constant 39. Its tag literal must stay identical to the key put for
        // person_center_fragment in InnerLayoutIdLookup, or getLayoutId and this check will
        // disagree about the same view.
        case  LAYOUT_PERSONCENTERFRAGMENT: {
          if ("layout/person_center_fragment_0".equals(tag)) {
            return new PersonCenterFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for person_center_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is missing from the table, because every matched case returns or
    // throws first. Callers must treat null as "no binding known for this id here".
    return null;
  }

  /**
   * Variant for a layout given as several root views. It returns null for a null or empty array
   * before any lookup, and reads the tag only from views[0], so the first view must be the one
   * carrying the layout tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view method: an unknown layoutId yields 0 and the method
    // returns null without reading any tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout whose first view has no tag, this method throws RuntimeException, the
      // same rule as the single-view path.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case labels are listed, so a known layout with a tagged first view also leaves the
      // switch and ends at the null return below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its R.layout resource id, backed by
   * InnerLayoutIdLookup. For example, "layout/home_fragment_0" returns R.layout.home_fragment.
   * Passing that id to getDataBinder looks up constant 29 and builds a HomeFragmentBindingImpl.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null gets 0 before the map is consulted. 0 is also the answer for any tag not in the map, so
    // callers see one value for both "no tag" and "unknown tag".
    if (tag == null) {
      return 0;
    }
    // The map stores boxed Integers and a miss gives null. The ternary turns that null into 0
    // instead of unboxing it, which would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup. Ids 0 to 3 give "_all",
   * "item", "presenter" and "vm", and any other id gives null because SparseArray.get returns null
   * for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call, holding one mapper from the library's baseAdapters package as
   * this mapper's single dependency. The capacity of 1 matches that one entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Nothing in this class caches the list or this instance, so each call creates a fresh
    // dependency mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table behind convertBrIdToString. As a static nested class, it is initialized when first used
   * rather than when the outer class loads.
   */
  public static class InnerBrLookup {
    /**
     * Initial capacity 4 matches the four ids put below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Ids run from 0 to 3 with no gaps. Adding a variable means a new put here with the next
      // free id, or convertBrIdToString returns null for it.
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "presenter");
      sKeys.put(3, "vm");
    }
  }

  /**
   * Reverse of the key side of INTERNAL_LAYOUT_ID_LOOKUP: maps each root tag string to its
   * R.layout id for getLayoutId. As a static nested class, its map is built the first time
   * getLayoutId touches sKeys, not when the outer class loads.
   */
  public static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the capacity of 39 up to a table of 64, whose resize threshold at the default
     * load factor is 48, so the 39 puts below fit without the table growing.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(39);

    static {
      // Each key must be exactly the string that the matching switch case in getDataBinder
      // compares against. A key spelled differently makes getLayoutId return 0 for a view that
      // getDataBinder would accept.
      sKeys.put("layout/ablum_manager_fragment_0", R.layout.ablum_manager_fragment);
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_all_photo_up_0", R.layout.activity_all_photo_up);
      sKeys.put("layout/activity_all_photos_0", R.layout.activity_all_photos);
      sKeys.put("layout/activity_change_password_0", R.layout.activity_change_password);
      sKeys.put("layout/activity_delete_big_pic_0", R.layout.activity_delete_big_pic);
      sKeys.put("layout/activity_delete_local_data_0", R.layout.activity_delete_local_data);
      sKeys.put("layout/activity_forget_ps_0", R.layout.activity_forget_ps);
      sKeys.put("layout/activity_kefu2_0", R.layout.activity_kefu2);
      sKeys.put("layout/activity_lauch_0", R.layout.activity_lauch);
      sKeys.put("layout/activity_local_upload_0", R.layout.activity_local_upload);
      sKeys.put("layout/activity_local_upload_drawer_0", R.layout.activity_local_upload_drawer);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_look_big2_0", R.layout.activity_look_big2);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_md_ps_end_0", R.layout.activity_md_ps_end);
      sKeys.put("layout/activity_pic_drawer_0", R.layout.activity_pic_drawer);
      sKeys.put("layout/activity_qr_code_0", R.layout.activity_qr_code);
      sKeys.put("layout/activity_ready_photo_0", R.layout.activity_ready_photo);
      sKeys.put("layout/activity_ready_upload_0", R.layout.activity_ready_upload);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_ssdp_0", R.layout.activity_ssdp);
      sKeys.put("layout/activity_unregister_0", R.layout.activity_unregister);
      sKeys.put("layout/activity_upload_pic_0", R.layout.activity_upload_pic);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/album_list_item_0", R.layout.album_list_item);
      sKeys.put("layout/fg_kefu2_0", R.layout.fg_kefu2);
      sKeys.put("layout/home_fragment_0", R.layout.home_fragment);
      sKeys.put("layout/item_book_v3_0", R.layout.item_book_v3);
      sKeys.put("layout/item_delete_local_data_0", R.layout.item_delete_local_data);
      sKeys.put("layout/item_delete_local_pic_0", R.layout.item_delete_local_pic);
      sKeys.put("layout/item_image_0", R.layout.item_image);
      sKeys.put("layout/item_pic_0", R.layout.item_pic);
      sKeys.put("layout/item_pic_big_0", R.layout.item_pic_big);
      sKeys.put("layout/item_pic_up_0", R.layout.item_pic_up);
      sKeys.put("layout/item_pic_upload_0", R.layout.item_pic_upload);
      sKeys.put("layout/item_pic_upload_local_0", R.layout.item_pic_upload_local);
      // Last of the 39 entries. It pairs with constant 39, LAYOUT_PERSONCENTERFRAGMENT, in the
      // outer class.
      sKeys.put("layout/person_center_fragment_0", R.layout.person_center_fragment);
    }
  }
}
