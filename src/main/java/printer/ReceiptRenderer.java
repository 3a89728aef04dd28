/*
 * Draws receipt text and images onto an off-screen white bitmap and crops the result to the drawn
 * height. initCanvas() must run first to create the canvas, which is size wide and size*5 tall. A
 * font setter must then set paint before any text call. Every draw method raises contentHeight to
 * the lowest y it has drawn at. getBitmap() returns the top-left region that is size wide and
 * contentHeight tall.
 */
package printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;

public class ReceiptRenderer {

    public Bitmap bitmap = null;
    public Canvas canvas = null;
    public float contentHeight = 0;
    public Paint paint = null;
    /**
     * Layout width for right-aligned and centered text; it stays at 400 and is not tied to the
     * canvas size.
     */
    public int width = 400;

    public int size;

    public void initCanvas(int size){
        // The canvas is five times taller than it is wide, which limits how far down content can
        // go.
        this.bitmap = Bitmap.createBitmap(size, size*5, Bitmap.Config.ARGB_4444);
        this.canvas = new Canvas(this.bitmap);
        canvas.drawColor(Color.WHITE);
        this.size = size;
        Log.e("** init can 1", "done");
    }
    public void setBodyFont(){
        this.paint = new Paint();
        Typeface typeface = Typeface.create(Typeface.SERIF, Typeface.BOLD);
        this.paint.setTypeface(typeface);
        this.paint.setAntiAlias(true);
        this.paint.setColor(Color.BLACK);
        this.paint.setTextSize(26);
    }
    public void setTitleFont(){
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setColor(Color.BLACK);
        this.paint.setTextSize(32);
        Typeface typeface = Typeface.create(Typeface.SERIF, Typeface.BOLD);
        this.paint.setTypeface(typeface);
    }

    public void setSubtitleFont(){
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setColor(Color.BLACK);
        this.paint.setTextSize(22);
        Typeface typeface = Typeface.create(Typeface.SERIF, Typeface.BOLD);
        this.paint.setTypeface(typeface);
    }

    public void setCenterAlign(){
        // Replaces paint with a fresh one, so font, size and colour set earlier are lost; a font
        // setter called afterwards resets the alignment in turn.
        this.paint = new Paint();
        this.paint.setTextAlign(Paint.Align.CENTER);
        Log.e("** init image 1", "done");
    }

    public void drawText(float drawWidth, float drawHeight, String text){
        this.canvas.drawText(text, drawWidth, drawHeight, paint);
        // drawHeight is the text baseline, so contentHeight records baselines and not the bottoms
        // of the glyphs.
        if (contentHeight < drawHeight){
            contentHeight = drawHeight ;
        }

    }
    public void setTextSize(int size){
        this.paint.setTextSize(size);
    }

    public void drawTextRight(String text, int drawHeight) {
        float rightWidth = this.paint.measureText(text);
        // Leaves a 20-pixel right margin: text 100 pixels wide starts at 400 - 120 = 280 and ends
        // at 380.
        float drawWidth = this.width-(20+rightWidth);
        canvas.drawText(text, drawWidth, drawHeight, this.paint);
        if (contentHeight < drawHeight){
            contentHeight = drawHeight ;
        }
    }

    public void drawTextCentered(String text, int drawHeight) {
        float leftWidth = this.paint.measureText(text);
        // The integer halving of width gives 200, so text 100 pixels wide starts at 150.
        float drawWidth = (this.width/2)  - (leftWidth/2);
        canvas.drawText(text, drawWidth, drawHeight, this.paint);
        if (contentHeight < drawHeight){
            contentHeight = drawHeight ;
        }
    }



    public void drawImage(float dWidth, float dHeight, Context context, int id) {
        try {
            // When decoding fails, decodeResource returns null and the next use of the image
            // throws; the catch then leaves contentHeight unchanged.
            Bitmap image = BitmapFactory.decodeResource(context.getResources(), id);
            canvas.drawBitmap(image, dWidth, dHeight, null);
            if (contentHeight < dHeight + image.getHeight()){
                contentHeight = dHeight + image.getHeight();
            }
            float dwidth = image.getWidth();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    public Bitmap getBitmap(){
        // createBitmap rejects a height of zero, so something must be drawn first, and
        // contentHeight must not exceed size*5; the float is truncated to whole pixels.
        return Bitmap.createBitmap(this.bitmap, 0, 0, this.size, (int) this.contentHeight);
    }

}
