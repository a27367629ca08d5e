/*
 * Clips a FrameLayout's children to curved edges and rounded corners. init builds an
 * ArcLayoutSettings from the XML attributes. updatePaths combines those settings with the measured
 * size into up to three Paths, and dispatchDraw clips the children to every path that is set.
 * updatePaths runs from onLayout when the bounds change and from each setter, so the paths follow
 * the current size and settings. Arc position 99 means no arc, and 0 to 3 curve the bottom, top,
 * left or right edge. Position 4 curves both top and bottom, 5 curves left and right, and arc type
 * 1 selects the scaled builder.
 */
package com.quanoza.tv.vootkids.ui.customView.curvedImages;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

/**
 * FrameLayout that draws its children clipped to its arc and rounded-corner paths. The shape
 * comes from ArcLayoutSettings, and the paths are rebuilt from onLayout and from the setters.
 */
public class ArcLayout extends FrameLayout {

    /**
     * Scratch rectangle that buildRoundedPath reuses for each corner arc. Its contents don't carry
     * over between calls.
     */
    private final RectF rectBounds = new RectF();
    /**
     * Rounded-corner path, built only when roundRadius is above 0 and the corner mask is not 99.
     * Once built, it stays until updatePaths replaces it.
     */
    private Path clipPath;
    /**
     * Both are copied from settings in init only. updatePaths reads roundRadius from this copy, so
     * a later setSettings leaves it unchanged.
     */
    private float roundRadius, cornerRadius;

    private ArcLayoutSettings settings;
    /**
     * Size snapshot taken by updatePaths. Both arc builders read these fields rather than the
     * view's measurements.
     */
    private int measuredHeight = 0;
    private int measuredWidth = 0;
    /**
     * secondArcPath is set only for positions 4 and 5, where the children show only inside both
     * arcs.
     */
    private Path arcPath, secondArcPath;

    public ArcLayout(Context context) {
        super(context);
        init(context, null);
    }

    public ArcLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Does nothing while settings is null.
     */
    private void updatePaths() {
        if (settings == null) {
            return;
        }

        measuredHeight = getMeasuredHeight();
        measuredWidth = getMeasuredWidth();

        // A mask of 99 means no rounded corners, so no rounded path is built for it.
        if (roundRadius > 0f) {
            if (settings.getCornerMask() != 99)
                this.clipPath = buildRoundedPath(roundRadius, settings.getCornerMask());
        }

        if (settings.getArcPosition() != 99) {
            // Before the first measure both sizes are 0, so the arc paths stay as they are until a
            // layout gives the view a size.
            if (measuredWidth > 0 && measuredHeight > 0) {
                // Position 4 pairs the top arc (1) with the bottom arc (0). Position 5 pairs left
                // (2) with right (3).
                if (settings.getArcPosition() == 4) {
                    if (settings.getArcType() == 1) {
                        this.arcPath = buildScaledArcPath(1);
                        this.secondArcPath = buildScaledArcPath(0);
                    } else {
                        this.arcPath = buildArcPath(1);
                        this.secondArcPath = buildArcPath(0);
                    }
                } else if (settings.getArcPosition() == 5) {
                    if (settings.getArcType() == 1) {
                        this.arcPath = buildScaledArcPath(2);
                        this.secondArcPath = buildScaledArcPath(3);
                    } else {
                        this.arcPath = buildArcPath(2);
                        this.secondArcPath = buildArcPath(3);
                    }
                } else {
                    if (settings.getArcType() == 1)
                        this.arcPath = buildScaledArcPath(settings.getArcPosition());
                    else
                        this.arcPath = buildArcPath(settings.getArcPosition());
                }
                // The settings' elevation starts as the view's own elevation, read in init, so
                // unless it is changed this sets the same value again.
                ViewCompat.setElevation(this, settings.getElevation());

                if (Build.VERSION.SDK_INT >= 21) {
                    if (!settings.isOutward()) {
                        ViewCompat.setElevation(this, settings.getElevation());
                        setOutlineProvider(new ViewOutlineProvider() {
                            @Override
                            public void getOutline(View view, Outline outl) {
                                settings.getArcPosition();
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Builds the same shapes as buildArcPath, except that the inward top and bottom arcs get small
     * extra curves at their ends, bent by getDensityOffset.
     */
    private Path buildScaledArcPath(int position) {
        Path path = new Path();

        rectBounds.set(-10, -10, 10, 10);
        int relativePadding = getDensityOffset(getContext());

        float heightOffset = settings.getArcHeight();
        switch (position) {
            case 0: {
                if (settings.isOutward()) {
                    path.moveTo(0, 0);
                    path.lineTo(0, measuredHeight);
                    path.quadTo(measuredWidth / 2, measuredHeight - 2 * heightOffset, measuredWidth, measuredHeight);
                    path.lineTo(measuredWidth, 0);
                    path.close();
                } else {
                    path.moveTo(0, 0);
                    path.lineTo(0, measuredHeight - 2 * heightOffset);
                    // Example with width 200, height 100, arc height 10 and offset 4. The side
                    // runs down to (0, 80), and this curve ends at (10, 90). The main curve, with
                    // control (100, 110), ends at (190, 90), and the next curve climbs back to
                    // (200, 80).
                    path.rQuadTo(0, heightOffset - relativePadding, heightOffset, heightOffset);
                    path.quadTo(measuredWidth / 2, measuredHeight + heightOffset, measuredWidth - heightOffset, measuredHeight - heightOffset);
                    path.rQuadTo(heightOffset, 0 - relativePadding, heightOffset, -heightOffset);
                    path.lineTo(measuredWidth, 0);
                    path.close();
                }
            }
            break;
            case 1: {
                if (settings.isOutward()) {
                    path.moveTo(0, measuredHeight);
                    path.lineTo(0, 0);
                    path.quadTo(measuredWidth / 2, 2 * heightOffset, measuredWidth, 0);
                    path.lineTo(measuredWidth, measuredHeight);
                    path.close();
                } else {
                    path.moveTo(0, 2 * heightOffset);
                    // Mirror of the bottom case with the same numbers: start at (0, 20), curve to
                    // (10, 10), main curve with control (100, -10) to (190, 10), then curve down
                    // to (200, 20).
                    path.rQuadTo(0, (-heightOffset) + relativePadding, heightOffset, -heightOffset);
                    path.quadTo(measuredWidth / 2, -heightOffset, measuredWidth - heightOffset, heightOffset);
                    path.rQuadTo(heightOffset, 0 + relativePadding, heightOffset, heightOffset);
                    path.lineTo(measuredWidth, measuredHeight);
                    path.lineTo(0, measuredHeight);
                    path.close();
                }
            }
            break;
            case 2: {
                if (settings.isOutward()) {
                    path.moveTo(measuredWidth, 0);
                    path.lineTo(0, 0);
                    path.quadTo(2 * heightOffset, measuredHeight / 2, 0, measuredHeight);
                    path.lineTo(measuredWidth, measuredHeight);
                    path.close();

                } else {
                    path.moveTo(measuredWidth, 0);
                    path.lineTo(heightOffset, 0);
                    path.quadTo(-heightOffset, measuredHeight / 2, heightOffset, measuredHeight);
                    path.lineTo(measuredWidth, measuredHeight);
                    path.close();
                }
            }
            break;
            case 3:
                if (settings.isOutward()) {

                    path.moveTo(0, 0);
                    path.lineTo(measuredWidth, 0);
                    path.quadTo(measuredWidth - 2 * heightOffset, measuredHeight / 2, measuredWidth, measuredHeight);
                    path.lineTo(0, measuredHeight);
                    path.close();
                } else {
                    path.moveTo(0, 0);
                    path.lineTo(measuredWidth - heightOffset, 0);
                    path.quadTo(measuredWidth + heightOffset, measuredHeight / 2, measuredWidth - heightOffset, measuredHeight);
                    path.lineTo(0, measuredHeight);
                    path.close();
                    break;
                }
                break;
        }
        return path;
    }

    /**
     * Returns a closed path over the area to keep, with one edge curved: 0 bottom, 1 top, 2 left,
     * 3 right. Any other position returns an empty path, and clipping to an empty path hides every
     * child.
     */
    private Path buildArcPath(int position) {
        Path path = new Path();

        float heightOffset = settings.getArcHeight();
        switch (position) {
            case 0: {
                if (settings.isOutward()) {
                    path.moveTo(0, 0);
                    path.lineTo(0, measuredHeight);
                    // With height 100 and arc height 10, the control point sits at y 80, so the
                    // curve's middle reaches y 90. The edge bows inward by exactly the arc height.
                    // measuredWidth / 2 is integer division, so an odd width puts the control
                    // point half a pixel left of centre.
                    path.quadTo(measuredWidth / 2, measuredHeight - 2 * heightOffset, measuredWidth, measuredHeight);
                    path.lineTo(measuredWidth, 0);
                    path.close();
                } else {
                    path.moveTo(0, 0);
                    // Here the sides stop one arc height above the bottom, and the control point
                    // lies below the edge. With height 100 and arc height 10, the curve runs from
                    // y 90 at the sides to y 100 in the middle.
                    path.lineTo(0, measuredHeight - heightOffset);
                    path.quadTo(measuredWidth / 2, measuredHeight + heightOffset, measuredWidth, measuredHeight - heightOffset);
                    path.lineTo(measuredWidth, 0);
                    path.close();
                }
            }
            break;
            case 1: {
                if (settings.isOutward()) {
                    path.moveTo(0, measuredHeight);
                    path.lineTo(0, 0);
                    path.quadTo(measuredWidth / 2, 2 * heightOffset, measuredWidth, 0);
                    path.lineTo(measuredWidth, measuredHeight);
                    path.close();
                } else {
                    path.moveTo(0, heightOffset);
                    path.quadTo(measuredWidth / 2, -heightOffset, measuredWidth, heightOffset);
                    path.lineTo(measuredWidth, measuredHeight);
                    path.lineTo(0, measuredHeight);
                    path.close();
                }
            }
            break;
            case 2: {
                if (settings.isOutward()) {
                    path.moveTo(measuredWidth, 0);
                    path.lineTo(0, 0);
                    // Left edge: a control point at x = 2 × arc height puts the curve's middle at
                    // x = arc height.
                    path.quadTo(2 * heightOffset, measuredHeight / 2, 0, measuredHeight);
                    path.lineTo(measuredWidth, measuredHeight);
                    path.close();
                } else {
                    path.moveTo(measuredWidth, 0);
                    path.lineTo(heightOffset, 0);
                    // The ends sit one arc height in from the left, and the control point at -arc
                    // height brings the middle back to x 0.
                    path.quadTo(-heightOffset, measuredHeight / 2, heightOffset, measuredHeight);
                    path.lineTo(measuredWidth, measuredHeight);
                    path.close();
                }
            }
            break;
            case 3:
                if (settings.isOutward()) {

                    path.moveTo(0, 0);
                    path.lineTo(measuredWidth, 0);
                    path.quadTo(measuredWidth - 2 * heightOffset, measuredHeight / 2, measuredWidth, measuredHeight);
                    path.lineTo(0, measuredHeight);
                    path.close();
                } else {
                    path.moveTo(0, 0);
                    path.lineTo(measuredWidth - heightOffset, 0);
                    path.quadTo(measuredWidth + heightOffset, measuredHeight / 2, measuredWidth - heightOffset, measuredHeight);
                    path.lineTo(0, measuredHeight);
                    path.close();
                    break;
                }
                break;
        }
        return path;
    }

    // Offset used by the scaled arc's corner curves: 2 on mdpi screens, 4 otherwise
    public static int getDensityOffset(Context context) {
        int offset;

        int dpi = context.getResources().getDisplayMetrics().densityDpi;
        if (dpi != DisplayMetrics.DENSITY_LOW && dpi == DisplayMetrics.DENSITY_MEDIUM) {
            offset = 2;
        } else {
            offset = 4;
        }
        return offset;
    }

    /**
     * Traces the outline clockwise from the top-left and replaces each corner named by the mask
     * with a quarter circle. Top-left is rounded for masks 0, 4 and 10, top-right for 1, 4 and 10,
     * bottom-right for 3, 5 and 10, and bottom-left for 2, 5 and 10; any other corner stays
     * square. The size comes from getWidth and getHeight, not from the measured size.
     */
    private Path buildRoundedPath(float radius, int roundedCorners) {
        Path path = new Path();
        final int width = this.getWidth();
        final int height = this.getHeight();

        final float diameter = radius * 2;
        // A square of side 2 × radius. offsetTo moves it to each corner without resizing it: with
        // radius 8 and width 100, the top-right square spans x 84 to 100.
        rectBounds.set(-radius, -radius, radius, radius);

        switch (roundedCorners) {
            case 0:
            case 4:
            case 10: {
                rectBounds.offsetTo(0, 0);
                // On the empty path this arc starts the contour at (0, radius) and ends it at
                // (radius, 0).
                path.arcTo(rectBounds, 180, 90, false);
            }
            break;
            default:
                path.moveTo(0, 0);
                break;
        }

        switch (roundedCorners) {
            case 1:
            case 4:
            case 10: {
                rectBounds.offsetTo(width - diameter, 0);
                // The three-argument arcTo joins the arc to the previous point with a straight
                // line, which draws the edge between the corners.
                path.arcTo(rectBounds, 270, 90);
            }
            break;
            default:
                path.lineTo(width, 0);
                break;
        }

        switch (roundedCorners) {
            case 3:
            case 5:
            case 10: {
                rectBounds.offsetTo(width - diameter, height - diameter);
                path.arcTo(rectBounds, 0, 90);
            }
            break;
            default:
                path.lineTo(width, height);
                break;
        }

        switch (roundedCorners) {
            case 2:
            case 5:
            case 10: {
                rectBounds.offsetTo(0, height - diameter);
                path.arcTo(rectBounds, 90, 90);
            }
            break;
            default:
                path.lineTo(0, height);
                break;
        }

        // Closing joins the last point back to the start, which forms the left edge.
        path.close();
        return path;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The paths hold the area to keep. A blend mode on drawPath only touches the pixels that a
        // path covers, so the children are clipped to the paths instead; with several paths they
        // show where all of them overlap.
        int count = canvas.save();
        if (arcPath != null) {
            canvas.clipPath(arcPath);
        }
        if (secondArcPath != null) {
            canvas.clipPath(secondArcPath);
        }
        if (clipPath != null) {
            canvas.clipPath(clipPath);
        }
        super.dispatchDraw(canvas);
        // Restoring to the saved count undoes all three clips before anything else is drawn on
        // this canvas.
        canvas.restoreToCount(count);
    }

    /**
     * Called by both constructors after the superclass has applied its own attributes.
     */
    public void init(Context context, AttributeSet attrs) {
        this.settings = new ArcLayoutSettings(context, attrs);

        // ViewCompat.getElevation returns whatever elevation the superclass constructor set (0
        // before API 21), and updatePaths later applies this value again.
        this.settings.setElevation(ViewCompat.getElevation(this));

        this.roundRadius = settings.getRoundRadius();
        this.cornerRadius = settings.getCornerRadius();

        // Before API 18, hardware-accelerated canvases can't clip to a path, so older devices draw
        // this view in software.
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    public ArcLayoutSettings getSettings() {
        return this.settings;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Layout runs first, so the measured size is current when updatePaths reads it. changed is
        // true on the first layout and whenever the bounds move or resize.
        super.onLayout(changed, left, top, right, bottom);

        if (changed) {
            updatePaths();
        }
    }

    /**
     * Rebuilds the paths with the new height and redraws. setArcType and setSettings behave the
     * same way.
     */
    public void setArcHeight(float height) {
        this.settings.setArcHeight(height);
        updatePaths();
        this.invalidate();
    }

    /**
     * Type 1 makes updatePaths use buildScaledArcPath, and any other value uses buildArcPath.
     */
    public void setArcType(int arcType) {
        this.settings.setArcType(arcType);
        updatePaths();
        this.invalidate();
    }

    /**
     * roundRadius keeps the value read in init. A null argument makes updatePaths return at once,
     * so the current paths stay as they are.
     */
    public void setSettings(ArcLayoutSettings settings) {
        this.settings = settings;
        updatePaths();
        this.invalidate();
    }
}
