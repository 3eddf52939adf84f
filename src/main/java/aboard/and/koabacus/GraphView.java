/*
 * Draws the current number as a nine-rod abacus on a brown frame, redrawing whenever setNumber
 * stores a new value. Every size comes from the view's own width and height, so it scales to any
 * layout.
 */
package aboard.and.koabacus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class GraphView extends View {
  Paint paint= new Paint();
  int number;

  public GraphView(Context context, AbacusActivity activity) {
    super(context);
  }

  public void setNumber(int number) {
    this.number= number;
    // invalidate only schedules a redraw, so onDraw runs later on the UI thread and reads this
    // field then.
    invalidate();
  }

  // 9 rods, each with a bead worth 5 above the beam and four worth 1 below; counted beads touch it.
  @Override
  protected void onDraw(Canvas canvas) {
    float width= getWidth(), height= getHeight();
    // With height 143 this gives margin 7.15, beam 50.05 and bead 14.3, and with width 300 the
    // rods stand at x = 30 to 270.
    float margin= height / 20, beam= height * 0.35F, bead= height / 10, step= width / 10;
    paint.setColor(0xFF5D4037);
    canvas.drawRect(0, 0, width, height, paint);
    paint.setColor(0xFFFFF3E0);
    canvas.drawRect(margin, margin, width - margin, height - margin, paint);
    paint.setColor(0xFF5D4037);
    canvas.drawRect(margin, beam, width - margin, beam + margin, paint);
    // The sign is dropped, and digits beyond the ninth place are never drawn; rod 9 takes the ones
    // digit, and each pass moves one rod left.
    int rest= Math.abs(number);
    for (int rod= 9; rod >= 1; rod--) {
      float x= step * rod;
      int digit= rest % 10;
      rest/= 10;
      paint.setColor(0xFF5D4037);
      canvas.drawRect(x - 1, margin, x + 1, height - margin, paint);
      paint.setColor(0xFFC62828);
      float top= digit >= 5 ? beam - bead : margin;
      canvas.drawOval(new RectF(x - step * 0.4F, top, x + step * 0.4F, top + bead), paint);
      for (int i= 0; i < 4; i++) {
        // Counted one-beads stack down from just under the beam bar; the others pack against the
        // bottom frame, so digit 7 lifts two.
        top= i < digit % 5 ? beam + margin + i * bead : height - margin - (4 - i) * bead;
        canvas.drawOval(new RectF(x - step * 0.4F, top, x + step * 0.4F, top + bead), paint);
      }
    }
  }
}
