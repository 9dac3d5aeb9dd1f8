/*
 * Robolectric tests that drive the trace feature against TestServer across three screens:
 * CaptureActivity, fed synthetic camera frames; TraceabilityInfoActivity, keyed by the
 * "scanContent" extra; and TraceabilityInfoDetailActivity, keyed by "goodIds" and "saleId". The
 * server is started before each test and its background work drained after, because pages load
 * their data asynchronously. Tests therefore poll with TestServer.waitFor until an adapter appears
 * before asserting. The sale test chains the pages: the intent started by a combo's detail button
 * is the one used to build the detail activity.
 */
package com.welmeza.any.anyordergoods.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fxnz.myview.view.ViewFlow;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.welmeza.any.anyordergoods.Home;
import com.welmeza.any.anyordergoods.MainActivity2;
import com.welmeza.any.anyordergoods.R;
import com.welmeza.any.anyordergoods.TestServer;
import com.welmeza.any.anyordergoods.capture.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** Scanning a trace code, and the traceability of a sale found by its trace URL or sale id. */
@RunWith(RobolectricTestRunner.class)
public class TraceTest {
    /**
     * The URL carries sale id XS1001; the scan test expects it handed on unchanged as scanContent.
     */
    private static final String URL = "http://api.example/any/trace?saleId=XS1001";

    @After
    public void drainBackgroundWork() {
        TestServer.drainBackgroundWork();
    }

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /**
     * setup() runs the lifecycle through resume, so any request the page makes in those callbacks
     * is already under way on return.
     */
    private static TraceabilityInfoActivity trace(Intent intent) {
        return Robolectric.buildActivity(TraceabilityInfoActivity.class, intent).setup().get();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The camera shows a blank frame, then the code: the frame with the code ends the scan with its text. */
    private static CaptureActivity scan(Intent intent, String code) throws Exception {
        // The grant comes before the activity is built, so its setup already sees camera access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity a = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        // The preview is taken to be the first child of the content root.
        SurfaceView view = (SurfaceView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        // Each callback registered on the fake holder is told the surface exists, as a real holder
        // would once the view is shown.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        // The activity's private camera field is read by reflection to reach its preview size and
        // its shadow.
        Camera camera = ReflectionHelpers.getField(a, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The size fits a YUV 4:2:0 preview frame: width*height luminance bytes plus half as many
        // chroma bytes. For example, 640x480 gives 307200 + 153600 = 460800.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // All 255 is a plain white frame holding no code, so the scan continues to the next frame.
        Arrays.fill(frame, (byte) 255);
        shadowOf(camera).invokePreviewCallback(frame);
        // The QR is written only into the luminance plane, dark modules as 0 and light as 255; the
        // chroma bytes stay 255.
        BitMatrix qr = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, size.width, size.height);
        for (int y = 0; y < size.height; y++)
            for (int x = 0; x < size.width; x++) frame[y * size.width + x] = (byte) (qr.get(x, y) ? 0 : 255);
        shadowOf(camera).invokePreviewCallback(frame);
        return a;
    }

    /** 溯源扫码 on the home screen scans the code; its text opens the trace of the sale. */
    @Test
    public void scanningATraceCodeOpensItsSale() throws Exception {
        MainActivity2 main = Home.open();
        Home.menu(main, 2);
        // Menu item 2 starts capture for a result. Its request intent builds the capture activity,
        // and the capture's result code and intent are fed back to main through receiveResult.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        CaptureActivity capture = scan(request.intent, URL);
        shadowOf(main).receiveResult(request.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        assertEquals(URL, Home.started(TraceabilityInfoActivity.class).getStringExtra("scanContent"));
    }

    /** The receipt and sold goods of the scanned sale; a combo's detail pages its parts with their panels. */
    @Test
    public void showsTheSaleAndTheTraceOfItsGoods() {
        TraceabilityInfoActivity a = trace(new Intent().putExtra("scanContent", URL));
        ListView goods = a.findViewById(R.id.sales_detai_listview);
        // The list gets its adapter only once the sale has loaded, so a non-null adapter marks the
        // end of loading.
        TestServer.waitFor(() -> goods.getAdapter() != null);
        assertEquals("张三  13700000001", text(a.getWindow().getDecorView(), R.id.sale_client_info));
        assertEquals("3", text(a.getWindow().getDecorView(), R.id.sale_count));
        // Position 1 is the combo line of the sale.
        View combo = goods.getAdapter().getView(1, null, goods);
        assertEquals("金额（元）:100", text(combo, R.id.good_total_price));
        combo.findViewById(R.id.view_detail).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        // The combo's part goods ids are passed joined by a comma.
        assertEquals("G2,G3", detail.getStringExtra("goodIds"));

        TraceabilityInfoDetailActivity d = Robolectric.buildActivity(TraceabilityInfoDetailActivity.class, detail).setup().get();
        ViewFlow flow = d.findViewById(R.id.viewflow);
        TestServer.waitFor(() -> flow.getAdapter() != null);
        assertEquals(2, flow.getAdapter().getCount());
        View seed = flow.getSelectedView();
        assertEquals(View.VISIBLE, seed.findViewById(R.id.seed_info).getVisibility());
        assertEquals(View.GONE, seed.findViewById(R.id.pesticides_info).getVisibility());
        assertEquals("郑单958", text(seed, R.id.variety_name));
        assertEquals("城关农资店", text(seed, R.id.dealer));
        // A drag from x=900 to x=100 at y=50 is a leftward swipe of 800 pixels. It moves the flow
        // on to the second part, whose panel is fertilizer.
        float[] swipe = {900, 500, 100};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) flow.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], swipe[i], 50, 0));
        assertEquals(View.VISIBLE, flow.getSelectedView().findViewById(R.id.fertilizer_info).getVisibility());
    }

    /** Goods without trace records: the detail page shows no panels. */
    @Test
    public void goodsWithoutTraceRecordsShowNoDetail() throws Exception {
        TraceabilityInfoDetailActivity d = Robolectric.buildActivity(TraceabilityInfoDetailActivity.class,
                new Intent().putExtra("saleId", "XS1001").putExtra("goodIds", "G9")).setup().get();
        // With no adapter expected, there is nothing to poll for, so the test sleeps to let the
        // request finish. It then passes through a waitFor whose condition is already true before
        // asserting.
        Thread.sleep(1000);
        TestServer.waitFor(() -> true);
        assertNull(((ViewFlow) d.findViewById(R.id.viewflow)).getAdapter());
    }

    /** An unknown sale id shows no receipt and no goods. */
    @Test
    public void anUnknownSaleShowsNothing() throws Exception {
        // A bare sale id, not a URL, is passed as scanContent.
        TraceabilityInfoActivity a = trace(new Intent().putExtra("scanContent", "XS9999"));
        Thread.sleep(1000);
        TestServer.waitFor(() -> true);
        assertEquals("", text(a.getWindow().getDecorView(), R.id.sale_client_info));
        assertNull(((ListView) a.findViewById(R.id.sales_detai_listview)).getAdapter());
    }
}
