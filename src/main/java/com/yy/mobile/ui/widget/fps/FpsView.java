/*
 * Draws a floating overlay that samples this process's CPU share and Java heap use about once a
 * second, then plots the latest 30 samples as two filled line graphs under a short text readout.
 * CPU comes from parsing one run of `top`, and heap from the runtime. Sampling runs on a private
 * HandlerThread, while text and redraws run on the main looper; the two sample lists are shared
 * under the cpuArray monitor. A long press opens a dialog for a timed test, which hides the
 * overlay and pauses graphing. It then appends CPU, memory, traffic, battery and temperature
 * samples to a timestamped backtick-separated file until endTime, then resumes graphing and shows
 * a summary built from that file. Callers get the view from instance() and must call addToStage()
 * before anything is sampled.
 */
package com.yy.mobile.ui.widget.fps;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.async.TaskScheduler;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.TelephonyUtils;
import com.yy.mobile.util.VersionUtils;
import com.yy.mobile.util.DateUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class FpsView extends LinearLayout {
    /**
     * Period in ms for both sampling loops; each loop reposts itself with this delay until its
     * callbacks are removed.
     */
    private static final long TEST_INTERVAL = 1000L;
    /**
     * Scene tags and their default durations in minutes; the chosen tag goes into the test file
     * header, and the OK handler reads the duration box as minutes.
     */
    private static final String PER_TEST_SCENE_KAIBO = "kaibo";
    private static final String PER_TEST_SCENE_KAIBO_DUR = "30";
    private static final String PER_TEST_SCENE_GUANKAN = "guankan";
    private static final String PER_TEST_SCENE_GUANKAN_DUR = "20";
    private static final String TAG = "FpsView";
    /**
     * Monitor held while instance() builds and publishes a new view.
     */
    static final byte[] lock = new byte[0];
    /**
     * Held softly, so the view can be reclaimed; instance() then builds a fresh one.
     */
    private static SoftReference<FpsView> instance;
    /**
     * Static flag that keeps the battery receiver from being registered or unregistered twice.
     */
    private static boolean isBatteryReveiver = false;
    /**
     * Set by the dialog's radio buttons and written as a header field by writeUpLoadMetaInfo, so
     * it must be set before startTest runs.
     */
    private static String testScene;
    /**
     * Wall-clock ms at which beginTestRunnable stops sampling and shows the result.
     */
    private static long endTime;
    /**
     * Latest raw touch position, with Y shifted by a fixed 50, used by updateViewPosition.
     */
    private float x;
    private float y;
    /**
     * Finger offset inside the view at ACTION_DOWN, so dragging keeps that offset instead of
     * snapping the corner to the finger.
     */
    private float mTouchStartX;
    private float mTouchStartY;
    private WindowManager windowManager;
    private WindowManager.LayoutParams wmParams;
    private TextView textView;
    /**
     * Graph area in pixels, copied from addToWindow; both stay 0 until the view is added, so
     * nothing visible is drawn before then.
     */
    private int w = 0;
    private int h = 0;
    private Path path;
    private Path pathFill;
    private Paint paint = null;
    /**
     * maxCpu is fixed at 100, while maxMem is a running peak that never falls, so the memory graph
     * is scaled against the largest heap seen.
     */
    private float maxCpu;
    private float maxMem;
    private ArrayList<Float> cpuArray;
    private ArrayList<Float> memArray;
    /**
     * Number of samples kept per graph; points are spaced w/(max-1) apart.
     */
    private int max = 30;
    /**
     * currMem is in bytes and currCpu in percent, written by drawLine on the background thread and
     * read by setText on the main thread.
     */
    private float currMem;
    private float currCpu;
    /**
     * Main-looper handler for all UI work: text, redraw and visibility changes.
     */
    private SafeDispatchHandler handler = new SafeDispatchHandler(
            Looper.getMainLooper());
    /**
     * Used to pick this process's row out of the `top` output.
     */
    private int pid;
    /**
     * Background thread where `top` runs and files are written, keeping that blocking work off the
     * UI thread.
     */
    private HandlerThread mDrawLineThread;
    private Handler mDrawLineHandler;
    /**
     * Plain log of graph samples, emptied each time a view is built.
     */
    private File file;
    /**
     * Graph sampler: takes one sample, then reposts itself every TEST_INTERVAL until start, stop
     * or onDestroy removes it.
     */
    private Runnable getLineDataRunnable = new Runnable() {
        public void run() {
            drawLine();
            mDrawLineHandler.postDelayed(getLineDataRunnable, TEST_INTERVAL);
        }
    };
    private String testVersion = "V1";
    /**
     * Last battery level reported by batteryReveiver; it stays 0 until a broadcast arrives.
     */
    private int batteryLevel = 0;
    /**
     * Sensor file found by getTemperaturePath; while null, getTemperature reports "-1".
     */
    private String tempPath;
    /**
     * Capacity in mAh read by reflection; it stays 0 if that fails, which makes every battery
     * column 0.
     */
    private double batteryCapacity = 0;
    /**
     * fileAppend is replaced by createTestFile with a timestamp suffix, and showTheResult rebuilds
     * the same path from fileName + fileAppend to read the data back.
     */
    private File testData;
    private String fileName = "perTest";
    private String fileAppend = ".txt";
    private Runnable setTextRunnable = new Runnable() {

        @Override
        public void run() {
            // The check always passes when the runnable is posted through handler, whose looper is
            // the main one.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                setText();
            }
        }
    };

    /**
     * Main-thread refresh loop, every 1100 ms, slightly slower than sampling. It reposts itself
     * even when the looper check fails.
     */
    private Runnable drawLineRunnable = new Runnable() {
        @Override
        public void run() {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // Removing before posting keeps at most one text update pending.
                handler.removeCallbacks(setTextRunnable);
                handler.post(setTextRunnable);
                postInvalidate();
            }
            handler.postDelayed(drawLineRunnable, 1100);
        }
    };

    private String packageName = "com.duowan.mobile";

    /**
     * Posted to the main handler because beginTestRunnable runs on the background thread and
     * visibility must change on the UI thread.
     */
    private Runnable showFPSRunable = new Runnable() {
        @Override
        public void run() {
            setVisibility(View.VISIBLE);
        }
    };

    private BroadcastReceiver batteryReveiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only battery-changed intents are used; others are ignored.
            if (intent == null || !Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                return;
            }
            int level = intent.getIntExtra("level", 0);
            batteryLevel = level;
        }
    };

    /**
     * Test sampler on the background thread: takes one full sample per TEST_INTERVAL and appends
     * it to testData until endTime passes.
     */
    private Runnable beginTestRunnable = new Runnable() {
        @Override
        public void run() {
            float cpu = getCpuUsage();
            // Bytes to MB, e.g. 52,428,800 bytes gives 50.0.
            float mem_o = getUsedMemorySize() / (1024 * 1024f);
            float[] flow = getStreamBytes();
            String temp = getTemperature();
            // Remaining charge estimate in mAh: level percent times capacity, e.g. level 80 with
            // 3000 mAh gives 2400.0. showTheResult subtracts the last value from the first to get
            // consumption.
            double battery_o = batteryLevel * batteryCapacity / 100;
            // Locale.US forces '.' as the decimal point, which Float.valueOf in showTheResult
            // needs to parse the values back.
            writeToUpLoadFile(String.format(Locale.US, "%.1f", cpu), String.format(Locale.US, "%.1f", mem_o), String.format(Locale.US, "%.1f", flow[0]), String.format(Locale.US, "%.1f", flow[1]), temp, String.format(Locale.US, "%.1f", battery_o));
            // When the deadline passes, the overlay is shown, graph sampling restarts, the summary
            // is scheduled, and the test loop and battery receiver are released.
            if (System.currentTimeMillis() < endTime) {
                mDrawLineHandler.postDelayed(beginTestRunnable, TEST_INTERVAL);
            } else {
                handler.post(showFPSRunable);
                start();
                // The summary reads the file on the scheduler rather than on this thread; its text
                // update is posted back to the main looper.
                TaskScheduler.getInstance().scheduledDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showTheResult();
                    }
                }, 0);
                mDrawLineHandler.removeCallbacks(beginTestRunnable);
                unregisterBatteryReveiver();
            }
        }
    };

    /**
     * Builds the text child, paths and sample lists, starts the background thread, and empties
     * fpsInfo.txt. It does not start sampling; addToWindow does that.
     */
    private FpsView(Context context, String pkgName) {
        super(context);
        setBackgroundColor(Color.GRAY);
        // Alpha 200 of 255 leaves the grey background slightly see-through.
        getBackground().setAlpha(200);
        packageName = pkgName;
        pid = android.os.Process.myPid();
        textView = new TextView(context);
        textView.setTextSize(12);
        addView(textView);
        path = new Path();
        pathFill = new Path();
        cpuArray = new ArrayList<Float>();
        memArray = new ArrayList<Float>();
        paint = new Paint();
        // Application-context window manager, used for drag updates and for removing this view.
        windowManager = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        wmParams = new WindowManager.LayoutParams();
        wmParams.x = 0;
        wmParams.y = 0;
        wmParams.width = 200;
        wmParams.height = 100;

        mDrawLineThread = new HandlerThread("FPS_DRAWLINE");
        mDrawLineThread.start();
        mDrawLineHandler = new Handler(mDrawLineThread.getLooper());
        file = new File(Environment.getExternalStorageDirectory(), "fpsInfo.txt");
        // Deleting first and then creating gives each new view an empty log.
        if (file.exists()) {
            file.delete();
        }

        if (!file.exists()) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("TestFile", "Create the file: " + "fpsInfo.txt");
            }
            try {
                file.createNewFile();
            } catch (Throwable e) {
                MLog.error(TAG, e);
            }
        }

        addListener();
    }

    /**
     * Returns the live view if one is still referenced. Otherwise it builds one, adds the
     * long-press test dialog, and stores it softly. pkgName only takes effect when a view is
     * built; setPackageName changes it later.
     */
    public static FpsView instance(final Context context, String pkgName) {
        if (instance != null && instance.get() != null) {
            return instance.get();
        }
        synchronized (lock) {
            FpsView fpsView = new FpsView(context, pkgName);
            fpsView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    try {
                        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                        // TYPE_PHONE lets the dialog float above other windows, like the overlay
                        // itself.
                        lp.type = WindowManager.LayoutParams.TYPE_PHONE;
                        lp.format = PixelFormat.RGBA_8888;
                        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;

                        // A view stored as the tag is shown as the dialog as is; otherwise a fresh
                        // form is inflated on each long press.
                        if (v.getTag() == null) {
                            ViewGroup form = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_ok_cancel_fps_dialog, null);
                            final RelativeLayout topParent = new RelativeLayout(context);
                            // Clickable form consumes its own taps, so only taps outside it reach
                            // topParent and dismiss the dialog.
                            form.setClickable(true);
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                            topParent.addView(form, layoutParams);
                            topParent.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    windowManager.removeViewImmediate(topParent);
                                }
                            });
                            RadioGroup radioGroup = (RadioGroup) form.findViewById(R.id.fps_radio_group);
                            final EditText timeEdit = (EditText) form.findViewById(R.id.edt_time);
                            // Defaults to the second scene and its duration; selection 2 puts the
                            // cursor after the two-digit default.
                            timeEdit.setText(PER_TEST_SCENE_GUANKAN_DUR);
                            timeEdit.setSelection(2);
                            testScene = PER_TEST_SCENE_GUANKAN;
                            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup group, int checkedId) {
                                    if (checkedId == R.id.fps_radio_btn_kb) {
                                        timeEdit.setText(PER_TEST_SCENE_KAIBO_DUR);
                                        testScene = PER_TEST_SCENE_KAIBO;
                                    } else {
                                        timeEdit.setText(PER_TEST_SCENE_GUANKAN_DUR);
                                        testScene = PER_TEST_SCENE_GUANKAN;
                                    }
                                    timeEdit.setSelection(2);
                                }
                            });
                            form.findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    windowManager.removeViewImmediate(topParent);
                                }
                            });
                            form.findViewById(R.id.btn_ok).setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    String time = timeEdit.getText().toString();
                                    // Minutes to ms, e.g. "20" gives endTime = now + 1,200,000 ms.
                                    // An empty box gives 0, so the test writes one sample and
                                    // finishes.
                                    long min = StringUtils2.empty(time) ? 0 : Long.valueOf(time);
                                    endTime = System.currentTimeMillis() + min * 60 * 1000;
                                    ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(timeEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                    // Starts the test on whichever view the singleton holds now,
                                    // not the view captured when the dialog was built.
                                    FpsView fpsView = instance.get();
                                    if (fpsView != null) {
                                        fpsView.startTest();
                                    }
                                    windowManager.removeViewImmediate(topParent);
                                }
                            });
                            windowManager.addView(topParent, lp);
                        } else {
                            windowManager.addView((View) v.getTag(), lp);
                        }
                    } catch (Throwable e) {
                        MLog.error(TAG, "onclick error=" + e);
                    }
                    return true;
                }
            });
            instance = new SoftReference<FpsView>(fpsView);
        }
        return instance.get();
    }

    /**
     * Changes which `top` row is matched and whose uid traffic is read.
     */
    public void setPackageName(String pkgName) {
        packageName = pkgName;
    }

    /**
     * Detaches from the window if attached, then cancels every loop and the battery receiver.
     */
    public void removeFormStage() {
        try {
            if (getParent() != null) {
                windowManager.removeViewImmediate(this);
            }
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }

        onDestroy();
    }

    /**
     * Halts graph sampling and redraws only; a running test loop is left alone.
     */
    private void stop() {
        handler.removeCallbacks(drawLineRunnable);
        mDrawLineHandler.removeCallbacks(getLineDataRunnable);
    }

    /**
     * Removing before posting keeps one copy of each loop, so repeated calls do not speed up
     * sampling.
     */
    private void start() {
        mDrawLineHandler.removeCallbacks(getLineDataRunnable);
        mDrawLineHandler.postDelayed(getLineDataRunnable, TEST_INTERVAL);
        handler.removeCallbacks(drawLineRunnable);
        handler.postDelayed(drawLineRunnable, 1100);
    }

    /**
     * The listener returns false so the view still sees the events and long-press detection keeps
     * working.
     */
    private void addListener() {
        setOnTouchListener(new OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                x = event.getRawX();
                y = event.getRawY() - 50;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The offset is recorded inside the view so the later moves can subtract
                        // it.
                        mTouchStartX = event.getX();
                        mTouchStartY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        updateViewPosition();
                        break;

                    case MotionEvent.ACTION_UP:
                        break;
                }
                return false;
            }
        });

    }

    /**
     * On the main thread the view is added at once; from any other thread, adding is posted to the
     * main looper after 2000 ms.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void addToStage(final int x, final int y, final int width, final int height) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            addToWindow(x, y, width, height);
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    addToWindow(x, y, width, height);
                }
            }, 2000);
        }
    }

    /**
     * Makes the overlay not focusable and not touch-modal, so touches outside it reach the app
     * beneath. It records the graph size and then starts both loops.
     */
    private void addToWindow(final int x, final int y, final int width, final int height) {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        wmParams.format = PixelFormat.RGBA_8888;
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        wmParams.x = x;
        wmParams.y = y;
        wmParams.width = width;
        wmParams.height = height;
        w = width;
        h = height;
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Adding a view that is already attached throws, so an attached view is removed before
        // being re-added with the new params.
        if (getParent() != null) {
            windowManager.removeView(this);
        }
        windowManager.addView(this, wmParams);

        start();
    }

    /**
     * Heap bytes to MB, e.g. 104,857,600 gives "mem:100.0m".
     */
    private void setText() {
        String timeStr = "cpu:" + String.format("%.1f", currCpu) + "%";
        String memStr = "mem:" + String.format("%.1f", (currMem / 1024f / 1024f)) + "m";
        textView.setText(timeStr + "\n" + memStr);
    }

    /**
     * Window origin = raw finger position minus in-view offset; e.g. raw (500, 800 after the
     * shift) with offset (20, 30) moves the window to (480, 770).
     */
    private void updateViewPosition() {
        wmParams.x = (int) (x - mTouchStartX);
        wmParams.y = (int) (y - mTouchStartY);
        windowManager.updateViewLayout(this, wmParams);  //刷新显示
    }

    /**
     * Runs on the background thread: takes one sample, raises the memory peak, prepends to both
     * lists, trims them to max, and logs a line.
     */
    private void drawLine() {
        currCpu = getCpuUsage();
        currMem = getUsedMemorySize();
        maxCpu = 100;
        maxMem = currMem > maxMem ? currMem : maxMem;

        synchronized (cpuArray) {
            // Newest sample goes to index 0, so it is plotted at the left edge and older ones move
            // right.
            cpuArray.add(0, currCpu);
            if (cpuArray.size() > max) {
                cpuArray.remove(cpuArray.size() - 1);
            }

            memArray.add(0, currMem);
            if (memArray.size() > max) {
                memArray.remove(memArray.size() - 1);
            }
        }
        float mem = currMem / 1024f / 1024f;
        String cpuStr = "cpu:" + String.format("%.1f", currCpu) + "%";
        String memStr = "mem:" + String.format("%.1f", mem) + "m";
        // Writes a line such as "<timestamp>, cpu,12.0% ,mem,48.5", since the timestamp pattern
        // ends with a comma.
        writeToFile("cpu," + String.format("%.1f", currCpu) + "%", ",mem," + String.format("%.1f", mem));
    }

    /**
     * Opens in append mode and closes for each line, so every sample is written out before the
     * next.
     */
    private void writeToFile(String cpu, String mem) {
        try {
            SimpleDateFormat formatter = DateUtils2.getSimpleDateFormat("yyyy-MM-dd-HH:mm:ss,");
            Date startDate = new Date();
            String startTimeStr = formatter.format(startDate);
            FileOutputStream fos = new FileOutputStream(file, true);
            String line = startTimeStr + " " + cpu + " " + mem + "\n";
            fos.write(line.getBytes());
            fos.close();
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onDraw(Canvas canvas) {
        float ftempX = 0;
        float ftempY = 0;
        path.reset();
        path.moveTo(ftempX, h);

        pathFill.reset();
        pathFill.moveTo(ftempX, h);

        paint.reset();

        synchronized (cpuArray) {
        for (int i = 0; i < cpuArray.size(); i++) {
            // A zero max or scale would divide by zero, so such points are placed at the origin.
            if (max == 0 || maxCpu == 0) {
                ftempX = 0;
                ftempY = 0;
            } else {
                // x = w·i/(max-1), y = h − h·value/maxCpu; e.g. w=200, h=100, i=15, cpu 40 gives
                // x≈103.4, y=60.
                ftempX = ((float) w * (Float.valueOf(i) / (float) (max - 1)));
                ftempY = (float) h - ((float) h * (cpuArray.get(i) / (float) maxCpu));
            }

            path.lineTo(ftempX, ftempY);
            pathFill.lineTo(ftempX, ftempY);
        }
        }

        // Dropping to the baseline bounds the filled area under the curve.
        path.lineTo(ftempX, h);
        pathFill.lineTo(ftempX, h);

        // Alpha 50 for the fill and 178 for the outline keeps the area faint and the line visible.
        paint.setARGB(50, 178, 0, 0);
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(pathFill, paint);

        paint.setARGB(178, 255, 0, 0);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);

        //mem
        path.reset();
        path.moveTo(0, h);

        pathFill.reset();
        pathFill.moveTo(0, h);

        // Same monitor drawLine holds while updating both lists, so the memory list is read whole.
        synchronized (cpuArray) {
        for (int i = 0; i < memArray.size(); i++) {
            if (max == 0 || maxMem == 0) {
                ftempX = 0;
                ftempY = 0;
            } else {
                // Scaled against the peak, so the largest heap sample reaches the top edge.
                ftempX = ((float) w * (Float.valueOf(i) / (float) (max - 1)));
                if (i < memArray.size())
                    ftempY = (float) h - ((float) h * (memArray.get(i) / (float) maxMem));
            }

            path.lineTo(ftempX, ftempY);
            pathFill.lineTo(ftempX, ftempY);
        }
        }

        path.lineTo(ftempX, h);
        pathFill.lineTo(ftempX, h);

        paint.setARGB(50, 0, 0, 178);
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(pathFill, paint);

        paint.setARGB(178, 0, 0, 255);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);

        // Children such as the text view are drawn after onDraw, so the readout sits over the
        // graphs.
        super.onDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
            onDestroy();
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }

    }

    /**
     * Removes every runnable this class posts on both handlers, which also ends a test in
     * progress, and unregisters the receiver.
     */
    private void onDestroy() {
        try {
            handler.removeCallbacks(drawLineRunnable);
            handler.removeCallbacks(setTextRunnable);
            mDrawLineHandler.removeCallbacks(beginTestRunnable);
            mDrawLineHandler.removeCallbacks(getLineDataRunnable);
            unregisterBatteryReveiver();
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
    }

    /**
     * Java heap in use = total − free for this runtime, in bytes; -1 if the query throws.
     */
    public long getUsedMemorySize() {
        long freeSize = -1;
        long totalSize = -1;
        long usedSize = -1;
        try {
            Runtime info = Runtime.getRuntime();
            freeSize = info.freeMemory();
            totalSize = info.totalMemory();

            usedSize = totalSize - freeSize;
            info.maxMemory();
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
        return usedSize;
    }

    /**
     * Takes the third number from the cleaned `top` row.
     */
    private float getCpuUsage() {
        int[] stat = getCpuUsageStatistic();
        return stat[2];
    }

    /**
     * Strips commas, label words and percent signs, collapses spaces, and parses the first three
     * tokens. E.g. "1234  0  12% S" becomes "1234 0 12 S", giving [1234, 0, 12]; the default line
     * gives [0, 0, 0].
     */
    private int[] getCpuUsageStatistic() {
        String tempStr = executeTop();
        tempStr = tempStr.replaceAll(",", "");
        tempStr = tempStr.replaceAll("User", "");
        tempStr = tempStr.replaceAll("System", "");
        tempStr = tempStr.replaceAll("IOW", "");
        tempStr = tempStr.replaceAll("IRQ", "");
        tempStr = tempStr.replaceAll("%", "");
        // Each pass replaces double spaces with single ones, so longer runs shrink over the ten
        // passes.
        for (int i = 0; i < 10; i++) {
            tempStr = tempStr.replaceAll("  ", " ");
        }
        tempStr = tempStr.trim();
        String[] myString = tempStr.split(" ");
        int[] cpuUsageAsInt = new int[3];
        for (int i = 0; i < 3; i++) {
            myString[i] = myString[i].trim();
            cpuUsageAsInt[i] = StringUtils.safeParseInt(myString[i]);
        }
        return cpuUsageAsInt;
    }

    /**
     * Runs `top` once with a 0.5 s delay and returns the first line containing both packageName
     * and the pid text. If no line matches, the loop ends on null and the all-zero default is
     * returned, which reads as 0% CPU.
     */
    private String executeTop() {
        java.lang.Process p = null;
        BufferedReader in = null;
        String returnString = null;

        String defaultValue = "0 0 0 0 0 0 0 0 0 0";
        returnString = defaultValue;
        String line = defaultValue;
        try {
            p = Runtime.getRuntime().exec("top -d 0.5 -n 1");
            in = new BufferedReader(new InputStreamReader(p.getInputStream()));// 得到执行后的结果
            while (((line = in.readLine()) != null)) {
                if (line.contains(packageName) && line.contains(String.valueOf(pid))) {
                    break;
                }
            }
            if (line != null) {
                returnString = line;
            }
        } catch (Throwable e) {
            // on a read failure the last line read is returned
            returnString = line;
            MLog.error(TAG, e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Throwable e) {
                    MLog.error(TAG, e);
                }
            }
            if (p != null) {
                try {
                    p.getErrorStream().close();
                    p.getOutputStream().close();
                } catch (Throwable e) {
                    MLog.error(TAG, e);
                }
                p.destroy();
            }
        }
        return returnString;
    }

    /**
     * Returns KB sent and received by the app's uid, taken from TrafficStats' cumulative counters;
     * both are -1 if the package is not found. showTheResult uses the difference between the first
     * and last samples.
     */
    private float[] getStreamBytes() {
        float up = -1;
        float down = -1;
        PackageManager pm = getContext().getPackageManager();
        try {
            ApplicationInfo ai = pm.getApplicationInfo(packageName, PackageManager.GET_ACTIVITIES);
            int uid = ai.uid;
            up = TrafficStats.getUidTxBytes(uid) / 1024f;
            down = TrafficStats.getUidRxBytes(uid) / 1024f;
        } catch (PackageManager.NameNotFoundException e) {
            MLog.error(TAG, e);
        }
        return new float[]{up, down};
    }

    /**
     * Returns the sensor file's first line as is, without unit conversion, or "-1" when no path
     * was found or the file is gone.
     */
    private String getTemperature() {
        String content = "-1";
        FileReader fr = null;
        BufferedReader br = null;
        File file = null;
        try {
            if (tempPath != null) {
                file = new File(tempPath);
                if (file.exists()) {
                    fr = new FileReader(file);
                    br = new BufferedReader(fr);
                    content = br.readLine();
                    br.close();
                    fr.close();
                }
            }
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
        return content;
    }

    /**
     * Reads the capacity through reflection on an internal platform class; on failure
     * batteryCapacity keeps its previous value.
     */
    private void getBatteryCapacity() {
        Class<?> mPowerProfile;
        Object mPowerProfile_;
        try {
            mPowerProfile = Class.forName("com.android.internal.os.PowerProfile");
            mPowerProfile_ = mPowerProfile.getConstructor(Context.class).newInstance(
                    getContext());
            batteryCapacity = (Double) mPowerProfile.getDeclaredMethod("getBatteryCapacity").invoke(mPowerProfile_);
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
    }

    /**
     * Order matters: hide the overlay, stop graph sampling so only the test runs `top`, read
     * capacity, register the receiver, write the header (which needs testScene), then find a
     * sensor. The thermal zones are tried first and hwmon only if they fail. The first test sample
     * comes one interval later.
     */
    private void startTest() {
        setVisibility(View.GONE);
        stop();
        getBatteryCapacity();
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current level almost at
        // once, before the first sample.
        registerBatteryReveiver();
        createTestFile();
        getTemperaturePath("/sys/class/thermal", "/thermal_zone", "/type", "/temp");
        if (tempPath == null) {
            getTemperaturePath("/sys/class/hwmon", "/hwmon", "/name", "/temp1_input");
        }
        mDrawLineHandler.removeCallbacks(beginTestRunnable);
        mDrawLineHandler.postDelayed(beginTestRunnable, TEST_INTERVAL);
    }

    /**
     * Names the file "perTest" + a 14-digit timestamp + ".txt" on external storage, and writes the
     * header only if creation succeeds.
     */
    private void createTestFile() {
        SimpleDateFormat formatter = DateUtils2.getSimpleDateFormat("yyyyMMddHHmmss");
        Date startDate = new Date();
        String startTimeStr = formatter.format(startDate);
        fileAppend = startTimeStr + ".txt";
        testData = new File(Environment.getExternalStorageDirectory(), fileName + fileAppend);
        if (testData.exists()) {
            testData.delete();
        }
        if (!testData.exists()) {
            try {
                testData.createNewFile();
                writeUpLoadMetaInfo();
            } catch (Throwable e) {
                MLog.error(TAG, e);
            }
        }
    }

    /**
     * Uses the directory's entry count n to probe <dir><prefix>0…n−1<match>. The first whose first
     * line is "tsens_tz_sensor0" sets tempPath to the same index with getFileName; e.g.
     * thermal_zone3/type gives thermal_zone3/temp.
     */
    private void getTemperaturePath(String tempFileDir, String tempFileName, String matchFileName, String getFileName) {
        File rootDir;
        try {
            rootDir = new File(tempFileDir);
            File[] files = rootDir.listFiles();
            FileReader fr = null;
            BufferedReader br = null;
            String content = null;
            File file = null;
            // Cleared first, so a failed search leaves null and startTest can fall back to the
            // second directory.
            tempPath = null;

            if (StringUtils2.empty(files)) {
                return;
            }

            for (int i = 0, len = files.length; i < len; i++) {
                file = new File(tempFileDir + tempFileName + i + matchFileName);
                if (file.exists()) {
                    fr = new FileReader(file);
                    br = new BufferedReader(fr);
                    content = br.readLine();
                    br.close();
                    if ("tsens_tz_sensor0".equals(content)) {
                        tempPath = tempFileDir + tempFileName + i + getFileName;
                        break;
                    }
                }
            }
            br.close();
            fr.close();
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
    }

    /**
     * Overwrites the file with one backtick-separated header line of 11 fields. showTheResult
     * reads field 6 (version name) and field 7 (version code).
     */
    private void writeUpLoadMetaInfo() {
        try {
            FileOutputStream fos = new FileOutputStream(testData, false);
            StringBuffer sb = new StringBuffer();
            Configuration mConfiguration = getContext().getResources().getConfiguration(); //获取设置的配置信息
            String ori = "L";
            // Portrait orientation is tagged "L" and any other orientation "X".
            if (Configuration.ORIENTATION_PORTRAIT == mConfiguration.orientation) {
                //竖屏
                ori = "L";
            } else {
                ori = "X";
            }
            String str = sb.append(testVersion).append("`").
                          append(Build.MODEL).append("`")
                          .append("android").append("`")
                          .append(Build.VERSION.RELEASE).append("`")
                          .append(TelephonyUtils.getImei(com.yy.mobile.config.BasicConfig.getInstance().getAppContext())).append("`")
                          .append("YY").append("`")
                          .append(VersionUtils.getLocalVer(com.yy.mobile.config.BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot()).append("`")
                          .append(VersionUtils.getVersionCode(com.yy.mobile.config.BasicConfig.getInstance().getAppContext())).append("`")
                          .append(ori).append("`")
                          .append(testScene).append("`")
                          .append(LoginUtil.getUid()).append("\n")

                          .toString();
            fos.write(str.getBytes());
            fos.close();
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
    }

    /**
     * Appends one sample line: time`cpu`mem`up`down`battery`temp. The time pattern already ends
     * with a backtick, so field 0 is the time and battery comes before temperature, whatever the
     * parameter order.
     */
    private void writeToUpLoadFile(String cpu, String mem, String up, String down, String temp, String battery) {
        try {
            SimpleDateFormat formatter = DateUtils2.getSimpleDateFormat("yyyy-MM-dd-HH:mm:ss`");
            Date startDate = new Date();
            String startTimeStr = formatter.format(startDate);
            FileOutputStream fos = new FileOutputStream(testData, true);
            StringBuffer sb = new StringBuffer();
            String line = sb.append(startTimeStr).append(cpu).append("`").append(mem).append("`")
                    .append(up).append("`").append(down).append("`")
                    .append(battery).append("`").append(temp).append("\n")
                    .toString();
            fos.write(line.getBytes());
            fos.close();
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
    }

    /**
     * Opens a result dialog with OK disabled, then reads the test file back. The first sample
     * supplies the start values and the last sample the end values, while CPU and memory are
     * averaged over all samples. The text is posted to the main looper, which then enables OK.
     */
    private void showTheResult() {
        try {
            final Context context = getContext();
            final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            lp.type = WindowManager.LayoutParams.TYPE_PHONE;
            lp.format = PixelFormat.RGBA_8888;
            lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            ViewGroup form = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_ok_content_fps_dialog, null);
            final RelativeLayout topParent = new RelativeLayout(context);
            final TextView btnOk = (TextView) form.findViewById(R.id.btn_ok);
            final TextView messageView = (TextView) form.findViewById(R.id.message_content);
            btnOk.setEnabled(false);
            form.setClickable(true);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            topParent.addView(form, layoutParams);
            topParent.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    windowManager.removeViewImmediate(topParent);
                }
            });

            OnClickListener listener = new OnClickListener() {

                @Override
                public void onClick(View v) {
                    windowManager.removeViewImmediate(topParent);
                }
            };
            btnOk.setOnClickListener(listener);
            FileReader fr = new FileReader(Environment.getExternalStorageDirectory() + "/" + fileName + fileAppend);
            BufferedReader br = new BufferedReader(fr);
            String str;
            float cpuSum = 0;
            float memSum = 0;
            String startTime = "";
            String startTemperature = "";
            float startUp = 0;
            float startDown = 0;
            float startBattery = 0;
            String clientVersion = "";
            String clientBuild = "";
            int all = 0;
            str = br.readLine();
            String[] headStrs;
            if (str != null) {
                headStrs = str.split("`");
                if (headStrs != null) {
                    // Header fields 6 and 7 are the version name and code written by
                    // writeUpLoadMetaInfo.
                    clientVersion = headStrs[6];
                    clientBuild = headStrs[7];
                }
            }

            // the first sample line holds the start values, the last one the end values
            String[] strs = new String[7];
            str = br.readLine();
            if (str != null) {
                strs = str.split("`");
                if (strs != null) {
                    startTime = strs[0];
                    startBattery = Float.valueOf(strs[5]);
                    startUp = Float.valueOf(strs[3]);
                    startDown = Float.valueOf(strs[4]);
                    startTemperature = strs[6];
                    cpuSum = Float.valueOf(strs[1]) + 0;
                    memSum = Float.valueOf(strs[2]) + 0;
                    all = 1;
                }
            }
            // Null at end of file does not overwrite strs, so afterwards it holds the last sample
            // line, or the first if there was only one.
            while ((str = br.readLine()) != null) {
                strs = str.split("`");
                if (strs != null) {
                    cpuSum += Float.valueOf(strs[1]);
                    memSum += Float.valueOf(strs[2]);
                    all += 1;
                }
            }
            br.close();
            fr.close();
            // Averages are sum/count, e.g. CPU 10, 20 and 30 give 20.0. Battery used is start
            // minus end, e.g. 2400 − 2380 = 20.0 mAh, and traffic is end minus start in KB.
            Object[] args = {
                    clientVersion,
                    clientBuild,
                    startTime,
                    strs[0],
                    cpuSum / (float) all,
                    memSum / (float) all,
                    startBattery - Float.valueOf(strs[5]),
                    Float.valueOf(strs[3]) - startUp,
                    Float.valueOf(strs[4]) - startDown,
                    startTemperature,
                    strs[6]
            };
            // The args fill the labelled lines in order; %% prints a literal percent sign.
            final String resultTxt = String.format("版本号：%s\n"
                            + "构建号：%s\n"
                            + "开始时间：%s\n"
                            + "结束时间：%s\n"
                            + "平均CPU：%.1f%%\n"
                            + "平均内存：%.1fM\n"
                            + "消耗电量：%.1fmAh\n"
                            + "上行流量：%.1fKB\n"
                            + "下行流量：%.1fKB\n"
                            + "起始温度：%s℃\n"
                            + "结束温度：%s℃\n",
                    args);

            // Text is set on the main looper, and OK is enabled only once the result is visible.
            SafeDispatchHandler handler = new SafeDispatchHandler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (messageView != null) {
                        messageView.setText(resultTxt);
                    }

                    btnOk.setEnabled(true);
                }
            });
            windowManager.addView(topParent, lp);
        } catch (Throwable e) {
            MLog.error(TAG, "showTheResult error=" + e);
        }
    }

    /**
     * Unregisters only if this class registered the receiver, then clears the flag so a second
     * call does nothing.
     */
    private void unregisterBatteryReveiver() {
        try {
            if (isBatteryReveiver) {
                getContext().unregisterReceiver(batteryReveiver);
                isBatteryReveiver = false;
            }
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
    }

    /**
     * Registers at most once while the static flag is set, so repeated tests do not stack
     * receivers.
     */
    private void registerBatteryReveiver() {
        try {
            if (!isBatteryReveiver) {
                getContext().registerReceiver(batteryReveiver, new IntentFilter(
                        Intent.ACTION_BATTERY_CHANGED));
                isBatteryReveiver = true;
            }
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
    }

}
