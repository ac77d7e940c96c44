/*
 * Reads an activation PIN from a QR code with the camera and falls back to manual entry when the
 * camera request fails. After injection, onViewCreated requests camera permission. On success it
 * builds a full-size reader view, inserts it as the first child of the root view, and starts the
 * camera only if the fragment is already resumed. The resumed2 and viewAdded flags let onResume
 * and onPause start or stop the camera and attach or detach the read listener whichever of the two
 * comes first. A successful read keeps the text before the first comma as the PIN, detaches the
 * listener and calls the inherited save. Save errors are routed by type to the PIN-exists screen,
 * to an alert that re-enables reading when dismissed, or to a generic error dialog.
 */
package com.lorvivik.thermostat.fragments.install;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.CameraManager;
import com.lorvivik.thermostat.datas.SharedPreferencesManager;
import com.lorvivik.thermostat.dialogs.AlertDialog;
import com.lorvivik.thermostat.models.user.User;
import com.lorvivik.thermostat.utils.NavigationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.CancellationException;

/**
 * Fragment class to scan the QR code.
 */
public class ActivationQRCodeFragment extends BaseActivationPinFragment implements QRCodeReaderView.OnQRCodeReadListener {

	//region Fields

	private QRCodeReaderView qrCodeReaderView;
	/**
	 * This is the value getPin returns. It stays null until a code is read.
	 */
	private String scannedCode;
	/**
	 * resumed2 is true only between onResume and onPause. viewAdded becomes true once the reader
	 * view is created. Both flags are needed because the permission result may arrive before or
	 * after onResume.
	 */
	private boolean resumed2, viewAdded;

	CameraManager cameraManager;

	User user;

	SharedPreferencesManager sharedPreferencesManager;

	//endregion

	//region Lifecycle

	@Override
	@SuppressLint("CheckResult")
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ThermostatApplication.from(getContext()).getApplicationComponent().injectActivationQRCodeFragment(this);

		// Success builds the scanner and an error opens manual entry. bindToLifecycle ends the
		// subscription with the fragment's lifecycle, and results are handled on the main thread
		// because they touch views.
		cameraManager.requestPermission(this)
				.observeOn(AndroidSchedulers.mainThread())
				.compose(bindToLifecycle())
				.subscribe(
						this::startQRCodeScanning,
						this::onCameraError);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_qrcode, container, false);
	}

	@Override
	public String getScreenName() {
		return getString(R.string.activation_title);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		menu.clear();
	}

	/**
	 * Create the camera view on the layout.
	 */
	private void startQRCodeScanning() {
		// Without a camera, this returns before viewAdded is set, so onResume and onPause never
		// touch the reader.
		if (!cameraManager.hasCamera()) {
			return;
		}
		qrCodeReaderView = new QRCodeReaderView(getContext());
		qrCodeReaderView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		qrCodeReaderView.setOnQRCodeReadListener(this);
		qrCodeReaderView.setQRDecodingEnabled(true);    // Use this function to enable/disable decoding
		qrCodeReaderView.setAutofocusInterval(2000L);   // Use this function to set the interval which the library will autofocus
		qrCodeReaderView.setBackCamera();
		ViewGroup parent = (ViewGroup) getView();
		if (parent != null) {
			// Inserting at index 0 makes the reader the first child, ahead of the layout's own
			// views such as the manual button.
			parent.addView(qrCodeReaderView, 0);
		}
		viewAdded = true;

		// If the fragment resumed before permission was granted, onResume ran while viewAdded was
		// still false, so the camera has to start here.
		if (resumed2) {
			qrCodeReaderView.startCamera();
		}
	}

	//endregion

	//region callbacks

	/**
	 * Set the listener back after the AlertDialog's confirmation.
	 */
	private void onAlertConfirmed(Object object) {
		qrCodeReaderView.setOnQRCodeReadListener(ActivationQRCodeFragment.this);
	}

	/**
	 * Set the listener back when the AlertDialog's events complete.
	 */
	private void onAlertCompleted() {
		qrCodeReaderView.setOnQRCodeReadListener(ActivationQRCodeFragment.this);
	}

	/**
	 * Fall back to the manual PIN entry when the camera request fails.
	 */
	private void onCameraError(Throwable throwable) {
		onClickManual();
	}

	//endregion

	//region UI callback

	/**
	 * Implement the QRCodeReaderView.OnQRCodeReadListener.
	 * A QrCode has been successfully scanned.
	 *
	 * @param text   QRCode content.
	 * @param points QRCode coordinates.
	 */
	@Override
	public void onQRCodeRead(String text, PointF[] points) {
		if (isDetached()) {
			return;
		}
		// Example: "ABC123,extra" yields "ABC123". Text with no comma is used whole.
		String[] splits = text.split(",");
		String code = splits[0];
		// Detaching the listener before saving keeps later camera frames from starting another
		// save. The alert callbacks reattach it.
		qrCodeReaderView.setOnQRCodeReadListener(null);
		scannedCode = code;
		save();
	}

	/**
	 * Go to the manual PIN.
	 */
	@OnClick(R.id.manual)
	void onClickManual() {
		// Passes this fragment's own arguments on to the manual PIN screen.
		NavigationUtils.showFragmentWithSharedElements(getParentFragmentManager(), ActivationManualPinFragment.class, getArguments(), true, null, 1, false, false);
	}

	//endregion

	//region Lifecycle

	@Override
	public void onResume() {
		super.onResume();
		// Records the resumed state first so startQRCodeScanning knows whether to start the camera
		// itself.
		resumed2 = true;
		if (viewAdded) {
			qrCodeReaderView.setOnQRCodeReadListener(this);
			qrCodeReaderView.startCamera();
		}
	}

	@Override
	public void onPause() {
		// Cleared before stopping, so a permission result that arrives while paused will not start
		// the camera.
		resumed2 = false;

		if (viewAdded) {
			qrCodeReaderView.setOnQRCodeReadListener(null);
			qrCodeReaderView.stopCamera();
		}
		super.onPause();
	}

	//endregion

	//region Save

	@Override
	protected String getPin() {
		return scannedCode;
	}

	@Override
	@SuppressLint("CheckResult")
	protected void showSaveError(Throwable e) {
		// Once state is saved, fragment transactions and dialogs cannot be committed, so the error
		// gets no UI.
		if (getParentFragmentManager().isStateSaved()) {
			return;
		}

		if (e instanceof BaseActivationPinFragment.ConflictPinException) {
			Bundle arguments = new Bundle();
			arguments.putString("pin", getPin());
			// partner is a field inherited from the base class, forwarded with the PIN to the
			// PIN-exists screen.
			arguments.putString("partner", partner);
			NavigationUtils.showFragmentWithArguments(getParentFragmentManager(), ActivationPinExistsFragment.class, arguments);
		} else if (e instanceof BaseActivationPinFragment.UnknownPinException) {
			AlertDialog dialog = AlertDialog.createDialogWithModeColor(getString(R.string.activation_scan_error_title), getString(R.string.activation_scan_error_message), getString(R.string.global_ok), null, false);
			// Both the dismiss event and stream completion reattach the read listener, so scanning
			// resumes however the dialog's event stream ends.
			dialog.getDismissEvents()
					.observeOn(AndroidSchedulers.mainThread())
					.compose(bindToLifecycle())
					.subscribe(
							this::onAlertConfirmed,
							Throwable::printStackTrace,
							this::onAlertCompleted
					);
			dialog.show(getParentFragmentManager(), ActivationManualPinFragment.class.getName());
		} else if (!(e instanceof CancellationException)) {
			AlertDialog.createErrorDialog(getContext(), false).show(getParentFragmentManager(), getClass().getName());
		}
	}

	//endregion
}
