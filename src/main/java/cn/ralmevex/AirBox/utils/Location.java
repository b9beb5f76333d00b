package cn.ralmevex.AirBox.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Finds the city the phone is in: a position from LocationManager, its city from Geocoder. The
 * handler gets a Message whose obj is the city (such as 北京市), or one without obj when the
 * lookup can't run: no location permission, no provider, or no city found.
 */
public class Location implements LocationListener {
	private Context context;
	private Handler handler;
	private LocationManager manager;
	private Geocoder geocoder;

	public Location(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		geocoder = new Geocoder(context, Locale.CHINA);
	}

	public void StartLocation() {
		if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED) {
			handler.sendEmptyMessage(0);
			return;
		}
		String provider = manager.getBestProvider(new Criteria(), true);
		if (provider == null) {
			handler.sendEmptyMessage(0);
			return;
		}
		android.location.Location last = manager.getLastKnownLocation(provider);
		if (last != null) {
			onLocationChanged(last);
		} else {
			manager.requestLocationUpdates(provider, 1000, 0, this);
		}
	}

	public void StopLocation() {
		manager.removeUpdates(this);
	}

	@Override
	public void onLocationChanged(android.location.Location location) {
		Message msg = handler.obtainMessage();
		try {
			List<Address> list = geocoder.getFromLocation(location.getLatitude(),
					location.getLongitude(), 1);
			if (list != null && !list.isEmpty()) {
				msg.obj = list.get(0).getLocality();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		handler.sendMessage(msg);
	}

	// Abstract in LocationListener before API 30, so older devices call these.
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
