/*
 * Holds one bullet's text, author id, left x, width and per-tick speed, plus view width and
 * trailing gap for end and follow checks.
 */
package garvirix.widget.bulletScreen.model;

public class BulletItem {
  public String comment;// 弹幕内容
  public String uid;// 发布人的 id
  public float x;// X 坐标
  private int viewW;// 视图宽度
  public int w;// 弹幕宽度
  private int gap;// 弹幕间隙
  public float speed;// 速度

  public BulletItem(String comment, String uid, float x, int w, int viewW, int gap, float speed) {
    this.comment = comment;
    this.uid = uid;
    this.x = x;
    this.w = w;
    this.viewW = viewW;
    this.gap = gap;
    this.speed = speed;
  }

  public boolean isEnd() {
    return x + w <= 0;
  }

  /**
   * 是否能追加弹幕
   */
  private boolean isCanFollow() {
    return x + w + gap <= viewW;
  }

  /**
   * 以给定速度追加的弹幕在本弹幕移出之前是否不会追上本弹幕
   */
  public boolean isCanFollowWithNoHit(float speed2) {
    // Rearranged, (viewW - gap) / this.speed < viewW / speed2; with viewW 1080, gap 96, speeds 5
    // and 6, 5904 < 5400 fails, so the faster follower is refused.
    return isCanFollow() && ((viewW - gap) * speed2) < (viewW * this.speed);
  }
}
