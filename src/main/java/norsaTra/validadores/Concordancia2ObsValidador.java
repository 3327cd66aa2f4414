/*
 * Validates the inputs for agreement between two observers. Both tables must be non-empty, and the
 * confidence level must be valid. The weight matrix datos2 must have 1 on its diagonal and values
 * in [0, 1) elsewhere, and it must be symmetric. Each step runs only if the previous one passed.
 * Weight cell (r, c) is stored at datos2[r][c + 1] because column 0 is not part of the matrix. For
 * that reason every index below shifts the column by one.
 */
package norsaTra.validadores;

import norsaTra.peldetro.ConcordanciaBundle;

import caltaBex.validadores.PluginValidador;

import java.util.ResourceBundle;

public class Concordancia2ObsValidador extends PluginValidador{
	private final Double nivel;
	private final Object[][] datos1;
	private final Object[][] datos2;
	private final ResourceBundle bundle = ConcordanciaBundle.getBundle ();
	
	public Concordancia2ObsValidador(Double nivel,Object[][] datos1, Object[][] datos2){
		super(null);
		this.nivel = nivel;
		this.datos1 = datos1;
		this.datos2 = datos2;
	}
	
	public boolean validar(){
		validar = validarTablasNoVacias();
		if(!validar)
			return validar;
		
		validar = ValidadoresColumnas.validaNivelConfianza(nivel, this);
		if(!validar)
			return validar;
		
		validar = validarDiagonalDatos2(datos2);
		if(!validar)
			return validar;
		
		validar = validarRestoDatos2(datos2);
		if(!validar)
			return validar;
		
		validar = validarMatrizPonderacionesSimetrica();
		
		return validar;
	}
	
	/**
	 * datos2 is checked only when datos1 passes, so at most one table message is added.
	 */
	private boolean validarTablasNoVacias(){
		if(validarTablaDatos1NoVacia()){
			if(validarTablaDatos2NoVacia()){
				return true;
			}
			return false;
		}
		return false;
	}
	
	private boolean validarTablaDatos1NoVacia(){
		if (ValidadoresColumnas.validarTablaNoVacia(datos1,this))
			return true;
		String mens = bundle.getString("Concordancia2ObsValidador.mensaje1");
		anadirMensajeLista(mens);
		return false;
	}
	
	private boolean validarTablaDatos2NoVacia(){
		if (ValidadoresColumnas.validarTablaNoVacia(datos2,this))
			return true;
		String mens = bundle.getString("Concordancia2ObsValidador.mensaje2");
		anadirMensajeLista(mens);
		return false;
	}
	
	/**
	 * Weight (i, i) sits at datos2[i][i + 1]. A cell that is not a Double has its stack trace
	 * printed and is skipped without failing validation.
	 */
	private boolean validarDiagonalDatos2(Object[][] datos2){
		boolean valida = true;
		for(int i=0; i<datos2.length; i++){
			Object datoOb = datos2[i][i+1];
			try{
				double dato = (Double)datoOb;
				if(dato != 1){
					int fila = i+1;
					int columna = i+1;
					String mens = bundle.getString("Concordancia2ObsValidador.mensaje3") + 
					" " + fila + " columna " + columna + ": " + bundle.getString("Concordancia2ObsValidador.mensaje8");
					anadirMensajeLista(mens);
					valida = false;
				}
			}catch(ClassCastException cce){
				cce.printStackTrace();
			}
		}
		return valida;
	}
	
	/**
	 * j runs from 1 to the row count because of the leading column. The test i != j - 1 skips the
	 * diagonal cell. For example, with two rows, row 0 checks only datos2[0][2], and row 1 checks
	 * only datos2[1][1]. A value of 1 or more is reported separately from a negative value.
	 */
	private boolean validarRestoDatos2(Object[][] datos2){
		boolean valida = true;
		for(int i=0; i<datos2.length; i++){
			for(int j=1; j<=datos2.length; j++){
				if(i != j-1){
					Object datoOb = datos2[i][j];
					int fila = i+1;
					int columna = j;
					try{
						double dato = (Double)datoOb;
						if(dato < 0){
							String mens = bundle.getString("Concordancia2ObsValidador.mensaje3") + 
							" " + fila + " " + bundle.getString("Concordancia2ObsValidador.mensaje4") + 
							" " + columna + ": " + bundle.getString("Concordancia2ObsValidador.mensaje5");
							anadirMensajeLista(mens);
							valida = false;
						}else if(dato >= 1){
							String mens = bundle.getString("Concordancia2ObsValidador.mensaje3") + 
							" " + fila + " " + bundle.getString("Concordancia2ObsValidador.mensaje4") + 
							" " + columna + ": " + bundle.getString("Concordancia2ObsValidador.mensaje6");
							anadirMensajeLista(mens);
							valida = false;
						}
					}catch(ClassCastException cce){
						cce.printStackTrace();
					}
				}
			}
		}
		return valida;
	}
	
	/**
	 * Compares weight (r, c) at datos2[r][c + 1] with weight (c, r) at datos2[c][r + 1]. For
	 * example, filas 0 and cols 2 compare datos2[0][2] with datos2[1][1]. Both loops stop at the
	 * first mismatch, so only one message is added. Cells are cast to Double without a catch here.
	 */
	private boolean validarMatrizPonderacionesSimetrica(){
		boolean simetrica = true;
		int filas = -1;
		int cols = 0;

		while(filas< (datos2.length-1) && simetrica){
			filas++;
			cols = 0;
			while(cols<datos2.length && simetrica){
				cols++;
				double dato = (Double)datos2[filas][cols];
				double datoSimetrico = (Double)datos2[cols-1][filas+1];	

				if (Double.compare(dato, datoSimetrico)!=0){
					simetrica = false;
				}
			}
		}
		if (!simetrica){
			String mens = bundle.getString("Concordancia2ObsValidador.mensaje7");
			anadirMensajeLista(mens);
		}

		return simetrica;
	}
}
