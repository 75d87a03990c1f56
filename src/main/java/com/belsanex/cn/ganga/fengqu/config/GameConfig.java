/*
 * Loads the game's channel configuration once from a bundled resource and keeps it in a lazily
 * built singleton. getInstance reads the raw bytes through readConfigBytes and passes them through
 * IBH.decodeXorVB1 with key 7. It then parses them with IPR as a fixed-layout record: a 32-bit
 * header that must equal a fixed value, the game id, the game name, a screen value, and a counted
 * list of PayPoint entries. roleData is a separate static slot that ExtendImpl fills and
 * SdkUserManager reads when it builds a charge.
 */
package com.belsanex.cn.ganga.fengqu.config;

import android.util.Log;

import com.belsanex.cn.ganga.base.IBH;
import com.belsanex.cn.ganga.base.IPR;
import com.belsanex.cn.ganga.base.IR;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GameConfig {
	
	public String gameId;

	private int screen;

	private List payPoints = new ArrayList();
	private static GameConfig instance;
	
	public static RoleData roleData = null;

	public static GameConfig getInstance() {
		if( instance == null ){
			try {
				instance = new GameConfig();
				// When the resource is missing, readConfigBytes returns null, so toByteArray
				// throws and the catch below takes over.
				ByteArrayOutputStream config = readConfigBytes();
				byte[] text = config.toByteArray();
				text = IBH.decodeXorVB1(text , 7) ;
				IPR reader = new IPR(text);
				int version = reader.readI32();
				// Any other header value ends parsing through the catch. instance is already
				// assigned, so callers get a GameConfig with no game id and no pay points.
				if( version != -1995896575 ){
					throw new Exception();
				} 
	
				// Strings are read by IPR with the argument 2, in the record's fixed order;
				// gameName is read only to move past it.
				instance.gameId = reader.readUTF8AsStringWithLength(2);
				String gameName = reader.readUTF8AsStringWithLength(2);
				instance.screen = reader.readI32();
				Log.e( "pyw" , "screen:"+instance.screen) ;
				// A count of 0 leaves payPoints empty, so every later pay point lookup in
				// SdkUserManager.startCharge fails.
				int payPointsCount = reader.readI32();
				for (int i = 0; i < payPointsCount; i++)  {  
					PayPoint pp = new PayPoint();
					pp.productId = reader.readUTF8AsStringWithLength(2);
					pp.itemName = reader.readUTF8AsStringWithLength(2);
					pp.amount = reader.readI32();
					instance.payPoints.add( pp );
				} 
			} catch (Throwable e) {
				// Errors are only printed; the partly filled instance stays cached, and later
				// calls never try again.
				new Exception( "don't find the necessary configuration file").printStackTrace();
			} 
		}
		return instance;
	}
	
	/**
	 * Copies the whole resource into memory in 1024-byte chunks until read returns -1. The
	 * resource is found under IR.Base() plus the name built from ResourceNames.configFileName. Any
	 * failure, including a missing resource, returns null, and the stream is closed in every case.
	 */
	private static ByteArrayOutputStream readConfigBytes(){
		InputStream is = null;
		try {
			is = GameConfig.class.getResourceAsStream( IR.Base() + new String( ResourceNames.configFileName ) );
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int len = -1;
			byte[] buffer = new byte[1024];
			while( ( len = is.read( buffer, 0, buffer.length ) ) >= 0 ){
				baos.write(buffer, 0, len);
			}
			return baos;
		} catch (Throwable e) {
		} finally {
			try {
				if( is != null ){
					is.close();
				}
			} catch (Throwable e) {
			} 
		}
		return null;
	}
	
	public static void setRoleData( RoleData data ) {
		GameConfig.roleData = data;
	}

	public final List getPayPoints() {
		return payPoints;
	}
}
