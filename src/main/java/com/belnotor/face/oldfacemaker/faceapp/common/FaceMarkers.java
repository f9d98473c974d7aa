/*
 * Detects one face in the shared ImageHolder image, crops and scales it to screen width, and
 * manages four draggable markers placed on it for the eyes, mouth and chin. detectFaces must run
 * first: it replaces ImageHolder.faceBitmap with the crop and fills the marker list in the fixed
 * order that selectMarker relies on. Touch handling then goes through selectMarker, moveMarker and
 * releaseMarker, which share selectedIndex and the three preview bitmaps. While a marker is
 * selected, drawMarkers also draws a masked preview of the image around it.
 */
package com.belnotor.face.oldfacemaker.faceapp.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.FaceDetector;
import android.util.Log;

import com.belnotor.face.oldfacemaker.faceapp.R;
import com.belnotor.face.oldfacemaker.faceapp.activity.MainScreen;

import java.util.ArrayList;

public class FaceMarkers {

	/**
	 * Order is set by detectFaces: 0 and 1 are the eyes, 2 the mouth, 3 the chin.
	 */
	private ArrayList<Marker> markers = new ArrayList<>();
	/**
	 * Preview assets for the selected marker; selectMarker loads them and releaseMarker sets them
	 * back to null.
	 */
	Bitmap maskBitmap,boundaryBitmap,markerBitmap;

	Context context;

	FaceMarkers(Context context) {
		this.context = context;
	}

	/**
	 * Uniform scale with filtering; the result is about width*ScaleSize by height*ScaleSize.
	 */
	private Bitmap scaleBitmap(Bitmap srcBitmap, float ScaleSize) {
		Matrix matrix = new Matrix();
		matrix.setScale(ScaleSize, ScaleSize);
		return Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(),
				srcBitmap.getHeight(), matrix, true);
	}

	void addMarker(Marker marker) {
		markers.add(marker);
	}

	void clearMarkers() {
		markers.clear();
	}

	void drawMarkers(Canvas canvas) {
		for (int i = 0; i < markers.size(); i++) {
			Log.d("check", "mark count "+markers.size());
			markers.get(i).draw(canvas);
		}
		// The preview is drawn after all markers, so it sits on top of them.
		if(selectedIndex!=-1)
			drawMask(canvas);
	}
	
	/**
	 * Returns null when i is at or past the end of the list.
	 */
	Marker getMarker(int i) {
		if (i < markers.size())
			return markers.get(i);
		return null;
	}

	private int faceCount;

	/**
	 * -1 means no selection; moveMarker, releaseMarker and drawMask check for it.
	 */
	int selectedIndex = -1;

	/**
	 * Selects the lowest-index marker whose icon box contains the point; if none does,
	 * selectedIndex keeps its current value.
	 */
	void selectMarker(float posX, float posY) {
		for (int i = 0; i < markers.size(); i++) {
			if (markers.get(i).contains(posX, posY)) {
				markers.get(i).setActive(true);
				selectedIndex = i;
				
				// Indices 0 and 1 share the eye assets; index 2 takes the mouth marker icon and 3
				// the chin icon.
				if(i<2)
				{
					maskBitmap=BitmapFactory.decodeResource(context.getResources(), R.drawable.mask_eye);
					boundaryBitmap=BitmapFactory.decodeResource(context.getResources(), R.drawable.preview_eyeboundry);
					markerBitmap=BitmapFactory.decodeResource(context.getResources(), R.drawable.markers_eye);
				}
				else
				{
					maskBitmap=BitmapFactory.decodeResource(context.getResources(), R.drawable.mask_mouth);
					boundaryBitmap=BitmapFactory.decodeResource(context.getResources(), R.drawable.preview_mouthboundry);
					if(selectedIndex==2)
						markerBitmap=BitmapFactory.decodeResource(context.getResources(), R.drawable.markers_mouth);
					else
						markerBitmap=BitmapFactory.decodeResource(context.getResources(), R.drawable.markers_chin);
				}
				break;
			}
		}
	}

	void moveMarker(float dx, float dy) {
		if (selectedIndex != -1)
			markers.get(selectedIndex).drag(dx, dy);
	}

	void releaseMarker(float dx, float dy) {
		if (selectedIndex != -1)
			markers.get(selectedIndex).setActive(false);

		// With the preview bitmaps cleared, drawMask returns early until the next selection.
		selectedIndex = -1;
		maskBitmap=null;
		boundaryBitmap=null;
		markerBitmap=null;
	}

	void drawMask(Canvas canvas) {
		if (selectedIndex == -1 || maskBitmap==null || boundaryBitmap==null)
			return;
		
		float x=markers.get(selectedIndex).getPosX(),y=markers.get(selectedIndex).getPosY();
		
		// Offscreen layer the size of the mask; the mask is drawn first so the SRC_IN paint below
		// keeps face pixels only where the mask is opaque.
		Bitmap bitmap=Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvasDraw=new Canvas(bitmap);
		Paint paint=new Paint();
		paint.setAntiAlias(true);
		canvasDraw.drawBitmap(maskBitmap, 0, 0, paint);
		
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		
		Rect dest=new Rect((int)(markers.get(selectedIndex).getPosX()-maskBitmap.getWidth()/2.0F), (int)(markers.get(selectedIndex).getPosY()+maskBitmap.getHeight()/2.0F), (int)(markers.get(selectedIndex).getPosX()+maskBitmap.getWidth()/2.0F), (int)(markers.get(selectedIndex).getPosY()-maskBitmap.getHeight()/2.0F));
		RectF src=new RectF(0,0,maskBitmap.getWidth(),maskBitmap.getHeight());
		
		// Top-left of the face region to copy, centred on the marker and clamped to 0.
		int posX=(int) (x-maskBitmap.getWidth()/2.0F);
		int posY=0;
		if(posX>0)
			posX=(int) (x-maskBitmap.getWidth()/2.0F);
		else
			posX=0;
		if((int) (y-maskBitmap.getHeight()/2.0F)>0)
			posY=(int) (y-maskBitmap.getHeight()/2.0F);
		else
			posY=0;
		
		// Width and height are trimmed so the copied region stays inside faceBitmap.
		int outerWidth=0;
		if(posX+maskBitmap.getWidth()>ImageHolder.faceBitmap.getWidth())
			outerWidth=ImageHolder.faceBitmap.getWidth()-posX;
		else
			outerWidth=maskBitmap.getWidth();
		
		int outerHeight=0;
		if(posY+maskBitmap.getHeight()>ImageHolder.faceBitmap.getHeight())
			outerHeight=ImageHolder.faceBitmap.getHeight()-posY;
		else
			outerHeight=maskBitmap.getHeight();
		
		if(outerWidth>0 && outerHeight>0)
		{
			// When the region would start left of 0, a narrower strip x+w/2 wide is copied and
			// shifted right by the overflow; e.g. mask width 200 and x=60 copy 160 pixels drawn at
			// offset 40, filling 40..200.
			if(x-maskBitmap.getWidth()/2.0F>0)
				canvasDraw.drawBitmap(Bitmap.createBitmap(ImageHolder.faceBitmap,posX, posY, outerWidth, outerHeight), 0,0, paint);
			else
				canvasDraw.drawBitmap(Bitmap.createBitmap(ImageHolder.faceBitmap,posX, posY, (int) (x+maskBitmap.getWidth()/2.0F), outerHeight), (int) (-x+maskBitmap.getWidth()/2.0F),0, paint);
		}
		
		// The boundary and the marker icon use a null paint, so they draw over the masked image
		// instead of being clipped by it.
		canvasDraw.drawBitmap(boundaryBitmap, 0, 0, null);
		canvasDraw.drawBitmap(markerBitmap,(boundaryBitmap.getWidth()-markerBitmap.getWidth())/2.0F,(boundaryBitmap.getHeight()-markerBitmap.getHeight())/2.0F, null);
		
		// Puts the preview above the marker, its bottom edge half an icon height over the marker
		// centre.
		canvas.drawBitmap(bitmap, x-maskBitmap.getWidth()/2.0F, y-maskBitmap.getHeight()-markers.get(selectedIndex).getHeight()/2, null);
	}

	/**
	 * Detection runs on ImageHolder.faceBitmap scaled to 480 pixels wide, and results are divided
	 * by scaleSize to get full-size coordinates, which are then used to crop the bitmap argument.
	 * Returns false and leaves the markers and images unchanged when no face is found.
	 */
	boolean detectFaces(Bitmap bitmap) {
		float scaleSize = (float)(480.0/ImageHolder.faceBitmap.getWidth());
		Bitmap cstBitmap = scaleBitmap(ImageHolder.faceBitmap, scaleSize);
		cstBitmap=BitmapHelper.prepareForFaceDetection(cstBitmap);

		FaceDetector.Face[] fullResults = new FaceDetector.Face[1];
		FaceDetector fd = new FaceDetector(cstBitmap.getWidth(), cstBitmap.getHeight(), 1);

		int numFaces = fd.findFaces(cstBitmap, fullResults);
		System.gc();
		faceCount = numFaces;
		if (numFaces > 0) {
			FaceDetector.Face face = fullResults[0];
			PointF pointF = new PointF();
			face.getMidPoint(pointF);
			float eyesDistance = face.eyesDistance();
			eyesDistance /= scaleSize; // to compensate the resize
			float midX = pointF.x;
			midX /= scaleSize;
			float midY = pointF.y;
			midY /= scaleSize;

			Matrix matrix = new Matrix();
			// Scales the crop, 3*eyesDistance wide, to the screen width. Example: a 960-wide image
			// gives scaleSize 0.5; eyesDistance 40 and midpoint (240,300) become 80 and (480,600);
			// the crop starts at (360,440) and is 240x360; screenWidth 720 gives scaleValue 3.
			float scaleValue=MainScreen.screenWidth/(eyesDistance*3);
			matrix.setScale(scaleValue,scaleValue);

			int startX = (int) (midX - 1.5 * eyesDistance), startY = (int) (midY - 2* eyesDistance);

			if(startX<=0)
				startX=0;
			if(startY<=0)
				startY=0;

			int width=(int) (3 * eyesDistance),height=(int) (4.5 * eyesDistance);

			// Keeps the crop inside the source after the start was clamped to 0.
			if(startX+width> bitmap.getWidth())
				width=bitmap.getWidth()-startX;
			if(startY+height>bitmap.getHeight())
				height=bitmap.getHeight()-startY;

			
			
			clearMarkers(); // reset markers
			// crop the face image
			bitmap = Bitmap.createBitmap(bitmap, startX, startY,width, height, matrix, true);
			ImageHolder.faceBitmap=bitmap;
			// Keeps a separate copy of the new crop beside the working image.
			ImageHolder.faceBitmapCopy=Bitmap.createBitmap(ImageHolder.faceBitmap);
			
			//////////////////////////////////////////
			// add the markers
			
			//Eye marker
			Bitmap markerIcon=BitmapFactory.decodeResource(context.getResources(), R.drawable.markers_eye);
			
			// Midpoint relative to the crop, later multiplied by scaleValue to match the scaled
			// crop; in the example it is (120,160), so the eyes land at (240,480) and (480,480),
			// the mouth at (360,720) and the chin at (360,912).
			float markerX=midX-startX;
			float markerY=midY-startY;
			
			// The eyes sit half the eye distance either side of the midpoint.
			float actualEyeDistance=(float)((eyesDistance)/2);
			addMarker(new Marker(markerIcon,(markerX-actualEyeDistance)*scaleValue,(markerY)*scaleValue));
			addMarker(new Marker(markerIcon,(markerX+actualEyeDistance)*scaleValue,(markerY)*scaleValue));

			//Mouth marker
			markerIcon=BitmapFactory.decodeResource(context.getResources(), R.drawable.markers_mouth);
			markerY=midY-startY;
			
			addMarker(new Marker(markerIcon,(markerX)*scaleValue,(markerY+eyesDistance)*scaleValue));
			
			//Chin marker
			markerIcon=BitmapFactory.decodeResource(context.getResources(), R.drawable.markers_chin);
			
			addMarker(new Marker(markerIcon,(markerX)*scaleValue,(markerY+eyesDistance*1.8f)*scaleValue));

			return true;
		} else
			return false;
	}

}
