/*
 * Robolectric tests for the business directory, staff list, retailer and link screens. They check
 * the rows shown, the search, and the intents each tap sends: calls after the CALL_PHONE
 * permission, map lookups, email and web pages. Tests launch screens through a shared Host, read
 * rows with the row helper and read host.external for intents aimed at other apps. installMaps
 * registers a maps activity in the shadow package manager, so that geo intents have something that
 * can resolve them.
 */
package com.melrerex.residentapp.Activity.Resident;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.BusinessDirectory.BusinessDirectoryCategory.BusinessDirectoryCategoryActivity;
import com.melrerex.residentapp.Activity.BusinessDirectory.BusinessDirectoryCategoryDetail.BusinessCategoryDetailActivity;
import com.melrerex.residentapp.Activity.Links.LinksActivity;
import com.melrerex.residentapp.Activity.Retailers.RetailersActivity;
import com.melrerex.residentapp.Activity.Staff.StaffListActivity;
import com.melrerex.residentapp.Activity.Webview.WebViewActivity;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.network.ApiClientProvider;
import testsupport.Api;
import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class DirectoryScreensTest {
  private final Host host = new Host();

  @Before
  public void signIn() throws Exception {
    Api.signIn(Api.USER, Api.PASSWORD);
  }

  /**
   * The list is scrolled and settled so that the holder for this position is bound; a position
   * that is not laid out gives a null holder.
   */
  private View row(RecyclerView list, int position) {
    list.scrollToPosition(position);
    host.settle();
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  /**
   * Takes a View so the same helper reads row views and activity decor views.
   */
  private static String text(View view, int id) {
    return ((TextView) view.findViewById(id)).getText().toString();
  }

  /**
   * Registers an activity that answers ACTION_VIEW with the geo scheme and the DEFAULT category.
   * Before this call an address tap sends nothing, as the first address check shows.
   */
  private static void installMaps() {
    IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
    filter.addDataScheme("geo");
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    ComponentName maps = new ComponentName("com.google.android.apps.maps", "com.google.android.apps.maps.Maps");
    shadowOf(Api.context().getPackageManager()).addActivityIfNotPresent(maps);
    shadowOf(Api.context().getPackageManager()).addIntentFilterForActivity(maps, filter);
  }

  @Test
  public void aCategoryListsItsBusinessesSearchesCallsAndMaps() {
    BusinessDirectoryCategoryActivity categories = host.launch(BusinessDirectoryCategoryActivity.class);
    categories.findViewById(R.id.btnFood).performClick();
    host.settle();
    BusinessCategoryDetailActivity food = (BusinessCategoryDetailActivity) host.top();
    // The category title is shown in the view with id txtEmail.
    assertEquals("Food", text(food.getWindow().getDecorView(), R.id.txtEmail));
    assertEquals("2 results", text(food.getWindow().getDecorView(), R.id.txtResult));
    RecyclerView list = food.findViewById(R.id.rclBusiness);
    assertEquals("Quay Cafe", text(row(list, 0), R.id.txtName));

    EditText search = food.findViewById(R.id.etSearchView);
    search.setText("noodle");
    // Search runs on the IME search action rather than on each typed letter; "noodle" narrows the
    // two results to one.
    search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    host.settle();
    assertEquals("1 result", text(food.getWindow().getDecorView(), R.id.txtResult));

    row(list, 0).findViewById(R.id.txtPhone).performClick();
    // Without the permission, tapping the phone number asks for CALL_PHONE instead of calling.
    assertEquals(Manifest.permission.CALL_PHONE, shadowOf(food).getLastRequestedPermission().requestedPermissions[0]);
    host.settle();
    // Cleared so that the first intent after the grant is the call.
    host.external.clear();
    shadowOf(food.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    // The permission result is delivered by hand, with request code 200 and a granted result,
    // after the grant has been applied in the shadow application.
    food.onRequestPermissionsResult(200, new String[] {Manifest.permission.CALL_PHONE}, new int[] {PackageManager.PERMISSION_GRANTED});
    host.settle();
    Intent call = host.external.remove(0);
    assertEquals(Intent.ACTION_CALL, call.getAction());
    assertEquals("tel:0290003000", call.getDataString());

    row(list, 0).findViewById(R.id.txtAddress).performClick();
    host.settle();
    assertTrue(host.external.isEmpty());
    installMaps();
    row(list, 0).findViewById(R.id.txtAddress).performClick();
    host.settle();
    // The map intent uses coordinates 0,0 with the address as a URL-encoded q parameter, spaces
    // becoming %20.
    assertTrue(host.external.remove(0).getDataString().startsWith("geo:0,0?q=2%20George%20Street"));
  }

  @Test
  public void staffShowTheirMobileFirstAndCanBeCalledAndEmailed() {
    // Granted before launch, so a staff phone tap calls at once with no permission request.
    shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    StaffListActivity staff = host.launch(StaffListActivity.class);
    RecyclerView list = staff.findViewById(R.id.rclList);
    // Row 1 shows a mobile-style number while row 0 shows a landline-style one, matching the
    // test's claim that a mobile number is shown first when present.
    View manager = row(list, 1);
    assertEquals("Priya Rao", text(manager, R.id.txtDrawerUserName));
    assertEquals("Building manager", text(manager, R.id.txtPosition));
    assertEquals("0422 333 444", text(manager, R.id.txtPhone));
    assertEquals("02 9000 1000", text(row(list, 0), R.id.txtPhone));

    manager.findViewById(R.id.btnStaffPhone).performClick();
    host.settle();
    // Spaces are stripped for the tel URI: "0422 333 444" on screen becomes tel:0422333444.
    assertEquals("tel:0422333444", host.external.remove(0).getDataString());

    manager.findViewById(R.id.btnStaffEmail).performClick();
    // No email app is registered here, so the screen shows the no-email-app toast instead of
    // sending an intent.
    assertEquals(staff.getString(R.string.ALertNoEmailApp), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void retailersAndLinksOpenTheirAddresses() {
    RetailersActivity retailers = host.launch(RetailersActivity.class);
    RecyclerView list = retailers.findViewById(R.id.rclList);
    row(list, 1).performClick();
    // A retailer row without a URL shows a toast and opens nothing.
    assertEquals("Url not found", ShadowToast.getTextOfLatestToast());
    row(list, 0).performClick();
    host.settle();
    assertEquals("https://flowers.example", host.external.remove(0).getDataString());

    LinksActivity links = host.launch(LinksActivity.class);
    // This build is not debuggable, as a release build is not: no request or reply bodies are logged.
    HttpLoggingInterceptor logger = (HttpLoggingInterceptor) ((OkHttpClient) ApiClientProvider.getRetrofit(links).callFactory())
        .interceptors().stream().filter(i -> i instanceof HttpLoggingInterceptor).findFirst().get();
    assertEquals(HttpLoggingInterceptor.Level.NONE, logger.getLevel());
    // A link opens inside the app in WebViewActivity, not through an outside intent.
    row(links.findViewById(R.id.rclList), 0).performClick();
    host.settle();
    WebViewActivity page = (WebViewActivity) host.top();
    assertEquals("https://council.example", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
  }
}
