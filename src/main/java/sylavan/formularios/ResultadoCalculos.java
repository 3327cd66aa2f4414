package sylavan.formularios;

/**
 * Resultado de los cálculos de una tabla (medias o categorías de una proporción): las filas a
 * presentar y si algún límite del intervalo de confianza quedó fuera de 0..100 y se recortó.
 */
class ResultadoCalculos {

	private String[][] valores;

	private boolean limitesInvalidos = false;

	String[][] getValores() {
		return valores;
	}

	void setValores(String[][] valores) {
		this.valores = valores;
	}

	boolean isLimitesInvalidos() {
		return limitesInvalidos;
	}

	void setLimitesInvalidos(boolean limitesInvalidos) {
		this.limitesInvalidos = limitesInvalidos;
	}
}
