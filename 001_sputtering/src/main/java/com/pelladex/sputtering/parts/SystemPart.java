/*
 * Builds a scrollable form for looking up a production order by type, year and number, then
 * sending it on to the line. A search clears the previous result and checks the key fields. It
 * then asks the system service for the order and copies its item, quantities and RFID tag into
 * read-only fields; only after that is the send button enabled. Sending passes the same loaded
 * order first to the PLC service and then to the vacuum service. The order held in orderDetail is
 * the state the two buttons share.
 */
package com.pelladex.sputtering.parts;

import com.pelladex.sputtering.data.IPLCService;
import com.pelladex.sputtering.data.ISystemService;
import com.pelladex.sputtering.data.IVacuumService;
import com.pelladex.sputtering.data.model.Item;
import com.pelladex.sputtering.data.model.ItemAdd;
import com.pelladex.sputtering.data.model.OrderDetail;
import com.pelladex.videosupport.APart;

import jakarta.annotation.PostConstruct;
import jakarta.inject.Inject;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Optional;

import org.eclipse.e4.ui.di.Focus;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class SystemPart extends APart {

	@Inject
	private ISystemService systemService;
	@Inject
	private IPLCService plcService;
	@Inject
	private IVacuumService vacuumService;

	private Text type;
	private Combo year;
	private Text num;
	private Text iCode;
	private Text iDescription;
	private Text qty;
	private Text stickNo;
	private Text satNo;
	private Text tag;

	/**
	 * Order loaded by the last successful search. It is reset to null at the start of every search
	 * and is what sendData passes to both services.
	 */
	private OrderDetail orderDetail;

	private Button find;
	private Button send;

	/**
	 * Groups thousands with the default locale's separator and shows no decimals, so 12345 appears
	 * as 12,345 or 12.345 depending on locale.
	 */
	private NumberFormat qtyFormatter = new DecimalFormat("#,###");

	@PostConstruct
	public void createComposite(Composite granpa) {

		ScrolledComposite sc = new ScrolledComposite(granpa, SWT.H_SCROLL | SWT.V_SCROLL);
		Composite parent = new Composite(sc, SWT.NONE);
		sc.setContent(parent);

		parent.setLayout(new GridLayout(3, false));

		Label l;

		l = new Label(parent, SWT.NONE);
		l.setText("Ordine");

		Composite cKey = new Composite(parent, SWT.NONE);
		cKey.setLayout(new GridLayout(3, false));

		type = new Text(cKey, SWT.BORDER);
		// The order type is a single character, and the verify listener below keeps it in upper
		// case.
		type.setTextLimit(1);
		GridData gd = new GridData();
		gd.widthHint = 50;
		type.setLayoutData(gd);

		year = new Combo(cKey, SWT.DROP_DOWN);
		fillYears();
		gd = new GridData();
		gd.widthHint = 120;
		year.setLayoutData(gd);

		num = new Text(cKey, SWT.BORDER);
		num.setTextLimit(5);
		gd = new GridData();
		gd.widthHint = 150;
		num.setLayoutData(gd);

		cKey.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 2, 1));

		// Uppercases text as it is inserted, so typing 'a' stores 'A'.
		type.addVerifyListener(ml -> {
			ml.text = ml.text.toUpperCase();
		});
		// Rejects typed characters that are neither digits nor control keys, so backspace and
		// delete still work. Together with the limit of 5, the number stays at most 99999, which
		// parseInt handles.
		num.addVerifyListener(vl -> {
			if ((!Character.isDigit(vl.character)) && (!Character.isISOControl(vl.character))) {
				vl.doit = false;
			}
		});

		l = new Label(parent, SWT.NONE);
		l.setText("Prodotto");
		iCode = new Text(parent, SWT.BORDER | SWT.READ_ONLY);
		iCode.setTextLimit(15);
		gd = new GridData();
		gd.widthHint = 150;
		iCode.setLayoutData(gd);
		iDescription = new Text(parent, SWT.BORDER | SWT.READ_ONLY);
		iDescription.setTextLimit(35);
		gd = new GridData();
		gd.widthHint = 350;
		iDescription.setLayoutData(gd);

		l = new Label(parent, SWT.NONE);
		l.setText("Pezzi per stecca/Numero Satelliti");
		stickNo = new Text(parent, SWT.BORDER | SWT.READ_ONLY | SWT.RIGHT);
		stickNo.setTextLimit(15);
		gd = new GridData();
		gd.widthHint = 150;
		stickNo.setLayoutData(gd);
		satNo = new Text(parent, SWT.BORDER | SWT.READ_ONLY | SWT.RIGHT);
		satNo.setTextLimit(15);
		gd = new GridData();
		gd.widthHint = 150;
		satNo.setLayoutData(gd);

		l = new Label(parent, SWT.NONE);
		l.setText("Pezzi da produrre/tag RFID");
		qty = new Text(parent, SWT.BORDER | SWT.READ_ONLY | SWT.RIGHT);
		qty.setTextLimit(15);
		gd = new GridData();
		gd.widthHint = 150;
		qty.setLayoutData(gd);

		tag = new Text(parent, SWT.BORDER | SWT.READ_ONLY);
		qty.setTextLimit(15);
		gd = new GridData();
		gd.widthHint = 150;
		tag.setLayoutData(gd);

		Composite bottom = new Composite(parent, SWT.NONE);
		bottom.setLayout(new GridLayout(2, true));
		bottom.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1));

		find = new Button(bottom, SWT.PUSH);
		find.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		find.setText("Cerca");
		find.setToolTipText("Cerca l'ordine");
		find.addListener(SWT.Selection, ls -> {
			findSystemData();
		});

		send = new Button(bottom, SWT.PUSH);
		send.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		send.setText("Invia a linea");
		send.setToolTipText("Invia i dati alla linea");
		send.addListener(SWT.Selection, ls -> sendData());
		// Stays disabled until a search has loaded an order, so sendData is reached only with
		// orderDetail set.
		send.setEnabled(false);

		sc.setExpandHorizontal(true);
		sc.setExpandVertical(true);
		// Scroll bars appear once the view is smaller than the form's preferred size.
		sc.setMinSize(parent.computeSize(SWT.DEFAULT, SWT.DEFAULT));

	}

	private void sendData() {

		try {
			setBusy();
			plcService.sendOrder(orderDetail);
		} catch (Exception e) {
			showErrMsg(e, type.getShell());
		} finally {
			setIdle();
		}

		// This is a separate try block, so the vacuum service is still sent the order even when
		// the PLC send has failed and its error has been shown.
		try {
			setBusy();
			vacuumService.sendOrder(orderDetail);
		} catch (Exception e) {
			showErrMsg(e, type.getShell());
		} finally {
			setIdle();
		}

	}

	private void findSystemData() {

		// Clearing first means a failed search leaves no stale values on screen and the send
		// button disabled.
		cleanSystemData();

		if (type.getText().isEmpty()) {
			MessageDialog.openWarning(type.getShell(), "Attenzione", "Indicare il tipo ordine");
			type.setFocus();
			return;
		}

		if (num.getText().isEmpty()) {
			MessageDialog.openWarning(type.getShell(), "Attenzione", "Indicare il numero ordine");
			num.setFocus();
			return;
		}

		try {
			setBusy();
			// A parse error, such as non-numeric text typed into the editable year combo, is
			// thrown here and reported like a service error; orderDetail then stays null.
			orderDetail = systemService.getOrder(type.getText(), Integer.parseInt(year.getText()),
					Integer.parseInt(num.getText()));
		} catch (Exception e) {
			showErrMsg(e, type.getShell());
		} finally {
			setIdle();
		}

		// It is null when the lookup threw or the service returned no order; the fields then stay
		// empty.
		if (orderDetail == null)
			return;

		// Missing item or item-add data shows as an empty field instead of failing.
		iCode.setText(Optional.ofNullable(orderDetail.getItem()).map(Item::getCode).orElse(""));
		iDescription.setText(Optional.ofNullable(orderDetail.getItem()).map(Item::getDescription).orElse(""));
		qty.setText(qtyFormatter.format(orderDetail.getToProductQty()));
		stickNo.setText(Optional.ofNullable(orderDetail.getItemAdd()).map(ItemAdd::getStickNo)
				.map(v -> Integer.toString(v)).orElse(""));
		satNo.setText(Optional.ofNullable(orderDetail.getItemAdd()).map(ItemAdd::getSatNo).map(v -> Integer.toString(v))
				.orElse(""));
		tag.setText(Integer.toString(orderDetail.getTagRFID()));
		send.setEnabled(true);

	}

	private void cleanSystemData() {
		iCode.setText("");
		iDescription.setText("");
		qty.setText("");
		stickNo.setText("");
		satNo.setText("");
		tag.setText("");
		send.setEnabled(false);
		orderDetail = null;
	}

	/**
	 * With current year Y, adds Y-5 up to Y (six entries) and selects the last, so the current
	 * year is the default.
	 */
	private void fillYears() {

		Calendar c = Calendar.getInstance();
		for (int i = c.get(Calendar.YEAR) - 5; i <= c.get(Calendar.YEAR); i++)
			year.add(Integer.toString(i));

		year.select(year.getItemCount() - 1);

	}

	@Focus
	public void setFocus() {
		type.setFocus();
	}

}
