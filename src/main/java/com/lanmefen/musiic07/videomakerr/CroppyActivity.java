package com.lanmefen.musiic07.videomakerr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops the picture at Utilsa.seturi to the frame that the user drags over it (the whole picture
 * until then). Done writes the cropped picture as a JPEG into the app's folder and puts its path at
 * MyConstant.allselectedImage[Utils.myCurrentPos]; back leaves the picture as it was.
 */
public class CroppyActivity extends commanbaseactivity {

    CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_croppy);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        cropView = findViewById(R.id.cropview);
        cropView.setImageBitmap(BitmapFactory.decodeFile(Utilsa.seturi.getPath()));

        findViewById(R.id.cropdone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = new File(MyUtils.getBaseFolderPath(CroppyActivity.this),
                        "crop_" + System.currentTimeMillis() + ".jpg");
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    cropView.getCroppedBitmap().compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();
                } catch (IOException e) {
                    Log.e("ERROR_", e.toString());
                    return;
                }
                MyConstant.allselectedImage.set(Utils.myCurrentPos, file.getAbsolutePath());
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Shows the picture fitted to the view, and the frame that the user drags from one corner to
     * the other.
     */
    public static class CropView extends ImageView {

        final RectF frame = new RectF();
        final Paint paint = new Paint();
        float startX, startY;

        public CropView(Context context, AttributeSet attrs) {
            super(context, attrs);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4);
            paint.setColor(Color.YELLOW);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startX = event.getX();
                startY = event.getY();
            }
            frame.set(Math.min(startX, event.getX()), Math.min(startY, event.getY()),
                    Math.max(startX, event.getX()), Math.max(startY, event.getY()));
            invalidate();
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawRect(frame, paint);
        }

        /**
         * The part of the picture under the frame, in the picture's own pixels.
         */
        Bitmap getCroppedBitmap() {
            Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
            RectF crop = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            if (!frame.isEmpty()) {
                Matrix toPicture = new Matrix();
                getImageMatrix().invert(toPicture);
                RectF picked = new RectF();
                toPicture.mapRect(picked, frame);
                crop.intersect(picked);
            }
            Rect r = new Rect();
            crop.round(r);
            return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
        }
    }
}
