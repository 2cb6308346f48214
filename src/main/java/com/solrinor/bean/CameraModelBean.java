/*
 * Serializable holder of six string settings, each starting from a fixed default and read or
 * replaced through plain getters and setters.
 */
package com.solrinor.bean;

import java.io.Serializable;

public class CameraModelBean implements Serializable {

		/**
		 * A fixed version id keeps serialized copies loadable after compatible field edits;
		 * changing it makes older serialized forms fail to load.
		 */
		private static final long serialVersionUID = 1L;
		/**
		 * Flags default to the text "0", so callers compare strings rather than booleans; every
		 * setter accepts any string, null included.
		 */
		private String hideSpeaker ="0";//隐藏扬声器
		private String isFullView="0";//全景
		private String hideMicrophone="0";//隐藏麦克风
		private String shakeDirection="0";//摇晃的方向
		/**
		 * This is the only non-zero default, and it is text, so a caller must parse it before
		 * using it as a number.
		 */
		private String shakeInterval="400";//摇晃的间隔
		private String isShake="0";//是否摇晃


		public String getIsShake() {
			return isShake;
		}

		public void setIsShake(String isShake) {
			this.isShake = isShake;
		}

		public String getShakeInterval() {
			return shakeInterval;
		}

		public void setShakeInterval(String shakeInterval) {
			this.shakeInterval = shakeInterval;
		}

		public String getHideMicrophone() {
			return hideMicrophone;
		}

		public void setHideMicrophone(String hideMicrophone) {
			this.hideMicrophone = hideMicrophone;
		}

		public String getHideSpeaker() {
			return hideSpeaker;
		}

		public void setHideSpeaker(String hideSpeaker) {
			this.hideSpeaker = hideSpeaker;
		}

		public String getIsFullView() {
			return isFullView;
		}

		public void setIsFullView(String isFullView) {
			this.isFullView = isFullView;
		}

		public String getShakeDirection() {
			return shakeDirection;
		}

		public void setShakeDirection(String shakeDirection) {
			this.shakeDirection = shakeDirection;
		}
}
