package rennevan.utilidades.presentacion;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;

/** 
* Interfaz que define el comportamiento del gestor de validaciones
* en el modelo L/R 
*/
public interface IValidador {
	/**
	* Fija los datos sobre los que opera el validador. 
	* Se puede usar para actualizar ambos(nuevo conjunto 
	* de variables y datos, o para actualizar datos. 
	*/
	void setdata(ArrayList<IPanelEntradaDatos> var,HashMap<String, ArrayList> data); 
	/**
	* Inicia a valida los datos y devuelve TRUE si todo es correcto o FALSE si se encuentra algún error.
	*/
	boolean validar();
	/**
	*  Presenta los errores de validación en una ventana y permite L/R
	*/
	void presentaErrores(Component padre);

}
